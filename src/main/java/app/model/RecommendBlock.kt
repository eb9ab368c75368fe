/*
 * Declares RecommendBlock as a class with no properties or methods.
 */
package app.model

class RecommendBlock
