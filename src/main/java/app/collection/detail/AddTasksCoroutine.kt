/*
 * Saves each non-blank, trimmed line of the text as a Task in the view model's collection, in one
 * call.
 */
package app.collection.detail

import app.model.Task

fun addTasks(viewModel: CollectionDetailViewModel, text: String): Unit {
    text.split("\n").map(String::trim).filter(String::isNotEmpty).map {
        Task(viewModel.collectionId, it, null, 0L)
    }.run(viewModel.dao::saveTasks)
}
