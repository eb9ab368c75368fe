package render

/** How the reader draws a page turn. */
interface PageRender
