#!/usr/bin/env bash
# Starts the backend replacement server (stubs/backend) in the foreground:
#   tools/server.sh [--port 50051] [--host 127.0.0.1] [--dataset DIR]
# It builds the app module first when its classes or class path are missing. Sign-in codes are
# printed to its log.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
cd "$root"
classpath=app/target/server.classpath
if [ ! -f app/target/classes/backend/BackendServer.class ] || [ ! -f "$classpath" ]; then
  mvn -B -o -q compile dependency:build-classpath \
    -Dmdep.outputFile=target/server.classpath -Dmdep.includeScope=runtime
fi
exec java -cp "app/target/classes:$(cat "$classpath")" backend.BackendServerKt "$@"
