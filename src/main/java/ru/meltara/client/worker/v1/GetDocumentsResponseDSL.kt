/*
 * Collects documents in a mutable list and builds a GetDocumentsResponse, throwing
 * UninitializedMessageException if any document is uninitialized.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetDocumentsResponseDSL {
  val documentsList: MutableList<Document> = mutableListOf()

  fun build(): GetDocumentsResponse {
        val msg = GetDocumentsResponse.createPartial(
        documentsList = documentsList.toList()
        )

        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
      }
}
