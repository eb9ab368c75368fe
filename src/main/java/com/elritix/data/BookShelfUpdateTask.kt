package com.elritix.data

/**
 * The payment repository under the name the injection and purchase callers use.
 */
typealias BookShelfUpdateTask = PurchaseDataRepository
