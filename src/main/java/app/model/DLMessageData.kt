/*
 * Pairs message type entries with messages; the no-argument constructor makes both lists empty.
 */
package app.model

data class DLMessageData(
    val typeList: List<MessageTypeList>,
    val list: List<DLMessage>
) {
    constructor() : this(emptyList(), emptyList())
}
