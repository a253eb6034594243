// Stands for Cloud Firestore (not served): keeps the documents the app writes in memory, on this machine.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    private val documents = HashMap<String, Any>()

    fun collection(path: String) = CollectionReference(path)

    inner class CollectionReference(private val path: String) {
        fun document(id: String) = DocumentReference("$path/$id")
    }

    /** set replaces the whole document, as Firestore's set without merge options does. */
    inner class DocumentReference(val path: String) {
        fun set(data: Any): Task<Void?> {
            synchronized(documents) { documents[path] = data }
            return Tasks.forResult(null)
        }
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}
