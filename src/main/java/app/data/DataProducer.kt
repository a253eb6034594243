/*
 * Holds the given one-argument function unchanged, exposed as producer.
 */
package app.data

class DataProducer(produceNewData: Function1<*, *>) {
    val producer: Function1<*, *> = produceNewData
}
