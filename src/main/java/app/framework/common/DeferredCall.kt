/*
 * Calls owner.userAction.perform with the stored index when run.
 */
package app.framework.common

class DeferredCall constructor(val owner: BaseFragmentViewModel, val index: Int) : pd.a_2 {
    override fun run() {
        owner.userAction.perform(index)
    }
}
