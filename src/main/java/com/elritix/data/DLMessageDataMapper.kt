/*
 * Turns a network message payload into DLMessageData by mapping its type list and its message list
 * element by element, keeping order.
 */
package com.elritix.data

import app.model.DLMessage
import app.model.DLMessageData
import app.model.MessageTypeList
import com.elritix.data.network.model.DLMessageDataModel
import mapper.ActOperationMapper

object DLMessageDataMapper : (DLMessageDataModel) -> DLMessageData {
    override fun invoke(it: DLMessageDataModel): DLMessageData {
        // A message with a null book keeps a null book, and otherwise ActOperationMapper.mapBook
        // converts it. Fields are passed by position, so their order must match DLMessage's
        // constructor.
        return DLMessageData(
            it.typeList.map { item ->
                MessageTypeList(item.type, item.name, item.show, item.unreadNum, item.checked)
            },
            it.list.map { item ->
                DLMessage(
                    item.id, item.title, item.content, item.deepLink, item.image,
                    item.dataType, item.dataId, item.readStatus, item.createTime, item.endTime,item.book?.let { book ->
                        ActOperationMapper.mapBook(book)
                    } )
            })
    }
}
