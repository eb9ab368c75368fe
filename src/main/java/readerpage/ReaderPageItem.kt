package readerpage

/** What the reader lays out for one chapter: its text, the cover, a placeholder or a notice page. */
interface ReaderPageItem
