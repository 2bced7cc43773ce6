#!/usr/bin/env bash
# The app's start here: YolApp and MainActivity under Robolectric (ru.meltara.yol.YolStart) against
# the backend replacement server, started in-process on a free loopback port with grpc.host and
# grpc.port pointed at it. Waits for the first screen after the splash, saves
# app/target/screens/start.png and prints the texts on screen. Builds the app and its tests first
# when they are missing (after a change to the sources: mvn -B -q test-compile).
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
cd "$root"
classpath=app/target/test.classpath
if [ ! -f app/target/test-classes/ru/meltara/yol/YolStart.class ] || [ ! -f "$classpath" ]; then
  mvn -B -q -ntp test-compile dependency:build-classpath \
    -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
fi
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx4g -Xss4m \
  -DscreenshotDir=app/target/screens \
  -cp "app/target/test-classes:app/target/classes:$(cat "$classpath")" \
  org.junit.runner.JUnitCore ru.meltara.yol.YolStart
