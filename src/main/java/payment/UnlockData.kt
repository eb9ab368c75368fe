/*
 * Unlock page state whose wallet figures arrive after the choices.
 */
package payment

import app.model.DownloadList

/** What the reader's unlock page shows: the batch-unlock choices and the wallet figures. */
class UnlockData(val items: DownloadList) {
    var balance: Balance2? = null
}
