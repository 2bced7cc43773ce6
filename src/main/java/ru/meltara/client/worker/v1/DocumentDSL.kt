/*
 * Collects optional kind and uri values and builds a Document from them.
 */
package ru.meltara.client.worker.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class DocumentDSL {
  /**
   * Вид документа
   */
  var kind: String? = null

  /**
   * URI документа
   */
  var uri: String? = null

  fun build(): Document {
    // A null value becomes an empty string. For example, leaving uri unset gives uri = "", which
    // serialize then omits.
    val result_ = Document.createPartial(
      kind = kind ?: "",
      uri = uri ?: "",
    )

    if(!result_.isInitialized) {
      throw UninitializedMessageException(result_)
    }

    return result_
  }
}
