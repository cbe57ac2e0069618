// Stand-in for the gitlive Firestore SDK (dev.gitlive:firebase-firestore), which the registry does not serve.
// Firestore is a server: this one keeps its documents in memory on this device, answers collection,
// collection-group and equality queries, and re-emits query snapshots on every write.
package dev.gitlive.firebase.firestore

import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.decode
import dev.gitlive.firebase.encode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class Timestamp(val seconds: Long, val nanoseconds: Int)

val TimestampSerializer = Timestamp.serializer()

enum class ServerTimestampBehavior { ESTIMATE, NONE, PREVIOUS }

private val firestoreInstance by lazy { FirebaseFirestore() }

val Firebase.firestore: FirebaseFirestore get() = firestoreInstance

class FirebaseFirestore {
    internal val documents = LinkedHashMap<String, Map<String, Any?>>()
    internal val version = MutableStateFlow(0)

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)
    fun document(documentPath: String) = DocumentReference(this, documentPath)
    fun collectionGroup(collectionId: String) =
        Query(this) { it.substringBeforeLast('/').substringAfterLast('/') == collectionId }

    internal fun write(path: String, data: Map<String, Any?>?) {
        synchronized(documents) { if (data == null) documents.remove(path) else documents[path] = data }
        version.value++
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val matches: (path: String) -> Boolean
) {
    val snapshots: Flow<QuerySnapshot> get() = firestore.version.map { get() }

    fun get(): QuerySnapshot = QuerySnapshot(
        synchronized(firestore.documents) { firestore.documents.entries.toList() }
            .filter { matches(it.key) }
            .map { DocumentSnapshot(DocumentReference(firestore, it.key), it.value) }
    )
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) :
    Query(firestore, { it.substringBeforeLast('/') == path }) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class Filter internal constructor(internal val test: (Map<String, Any?>) -> Boolean)

class FilterBuilder internal constructor() {
    /**
     * Uses Kotlin equality on stored values, where encoded integers are Long, so equalTo with Int
     * 3 misses a stored 3; Firestore compares numbers by value.
     */
    infix fun String.equalTo(value: Any?) = Filter { it[this] == value }
    fun all(vararg filters: Filter) = Filter { data -> filters.all { it.test(data) } }
}

/**
 * Only equalTo and all exist here, unlike the SDK's builder, which also has range, inequality and
 * array filters.
 */
fun Query.where(builder: FilterBuilder.() -> Filter): Query {
    val filter = FilterBuilder().builder()
    return Query(firestore) { path ->
        matches(path) && firestore.documents[path]?.let(filter.test) == true
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun <T> set(strategy: SerializationStrategy<T>, data: T) =
        @Suppress("UNCHECKED_CAST")
        firestore.write(path, encode(strategy, data, true) as Map<String, Any?>)

    fun delete() = firestore.write(path, null)

    fun get() = DocumentSnapshot(this, firestore.documents[path])
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, private val fields: Map<String, Any?>?) {
    val id: String get() = reference.id
    val exists: Boolean get() = fields != null

    /**
     * The serverTimestampBehavior argument is ignored here; the SDK uses it to resolve pending
     * server timestamps.
     */
    fun <T> data(strategy: DeserializationStrategy<T>, serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): T =
        decode(strategy, fields)

    fun <T> get(field: String, strategy: DeserializationStrategy<T>, serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE): T =
        decode(strategy, fields?.get(field))
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)
