/*
 * Runs a task synchronously inside subscribe, after giving the observer its disposable, then
 * signals error or completion only when d.d() returns false.
 */
package app.recording

class ActionCompletable(val action: Task2) : Completable() {
    constructor(run: () -> Unit) : this(RunnableAdapter(run))

    override fun subscribe(observer: Observer) {
        val d = Disposable.createUpdater()
        observer.onSubscribe(d)
        try {
            action.run()
        } catch (e: Throwable) {
            if (!d.d()) {
                observer.onError(e)
            }
            // Returning here keeps onComplete from following an onError.
            return
        }
        if (!d.d()) {
            observer.onComplete()
        }
    }
}
