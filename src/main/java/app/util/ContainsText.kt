package app.util

/** True when [text] holds [part] anywhere; a null text holds nothing. */
fun containsText(text: String?, part: String): Boolean = text != null && text.contains(part)
