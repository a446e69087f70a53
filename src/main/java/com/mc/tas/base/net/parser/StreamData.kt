package com.mc.tas.base.net.parser

import java.io.InputStream

/**
 * A download body not read yet: the open stream and its total length in bytes (the
 * Content-Length, -1 when the server sends none). The reader closes the stream.
 */
class StreamData(
    val inputStream: InputStream?,
    val totalLength: Long,
)
