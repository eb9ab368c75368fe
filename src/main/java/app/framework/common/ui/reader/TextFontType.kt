package app.framework.common.ui.reader

enum class TextFontType { SYSTEM, LATO, LIBRE }
