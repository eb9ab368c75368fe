package render

/** A page turn where the turning page slides over the next one with a shadow along its edge. */
class ShadowPageRender : PageRender
