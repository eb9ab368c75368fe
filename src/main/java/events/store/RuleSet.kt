/*
 * Holds a table from stored key names to model key names and builds a model reflectively from a
 * weight map.
 */
package events.store

import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model

/**
 * Facebook's on-device [Model] as the merged rule loader builds it: [keyMapping] renames the stored
 * weight keys to the model's names, and invoking RuleSet builds the model from the renamed weights.
 */
object RuleSet {
    val keyMapping: Map<String, String> = mapOf(
        "embedding.weight" to "embed.weight",
        "dense1.weight" to "fc1.weight",
        "dense2.weight" to "fc2.weight",
        "dense3.weight" to "fc3.weight",
        "dense1.bias" to "fc1.bias",
        "dense2.bias" to "fc2.bias",
        "dense3.bias" to "fc3.bias",
    )

    operator fun invoke(weights: Map<String, MTensor>): Model =
        Model::class.java.getDeclaredConstructor(Map::class.java).run {
            isAccessible = true
            newInstance(weights)
        }
}
