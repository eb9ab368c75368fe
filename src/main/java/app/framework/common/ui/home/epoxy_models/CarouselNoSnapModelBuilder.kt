package app.framework.common.ui.home.epoxy_models

/**
 * Builder type of [CarouselNoSnapModel]; its options are set through
 * app.framework.common.ui.home.model_helpers.CarouselNoSnapBuilder.
 */
interface CarouselNoSnapModelBuilder
