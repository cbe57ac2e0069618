package com.tortevex.fitify.util

/**
 * An Exception that carries only a message.
 */
class InvalidFormatException(message: String) : Exception(message)
