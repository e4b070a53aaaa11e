/*
 * Holds up to maxPoolSize reusable instances in a fixed array used as a stack. Release pushes at
 * index size and acquire pops the most recently released instance, so items[0 until size] are
 * pooled and later slots are null. In any mode other than 0, release first scans the pooled slots
 * by identity, which costs O(size) per call.
 */
package app.pool

// Mode 0 releases without checking whether the instance is already pooled.
open class ObjectPool<T>(maxPoolSize: Int, mode: Int) {

    val items: Array<Any?>

    var size = 0

    val mode: Int

    init {
        this.mode = mode
        // A pool size of zero or less throws before the array is allocated.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls<Any?>(maxPoolSize)
    }

    fun acquire(): T? {
        when (mode) {
            0 -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = items[lastPooledIndex]
                    @Suppress("UNCHECKED_CAST")
                    val typedInstance = instance as T?
                    items[lastPooledIndex] = null
                    size--
                    return typedInstance
                }
                return null
            }

            else -> {
                if (size > 0) {
                    val lastPooledIndex = size - 1
                    val instance = items[lastPooledIndex]
                    @Suppress("UNCHECKED_CAST")
                    val typedInstance = instance as T
                    items[lastPooledIndex] = null
                    size--
                    return typedInstance
                }
                return null
            }
        }
    }

    fun release(instance: T): Boolean {
        when (mode) {
            0 -> {
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                // When the pool is full, the instance is not stored and the caller gets false.
                return false
            }

            else -> {
                // The duplicate check runs before the capacity test, so releasing an already
                // pooled instance into a full pool throws IllegalStateException instead of
                // returning false.
                check(!isInPool(instance)) { "Already in the pool!" }
                if (size < items.size) {
                    items[size] = instance
                    size++
                    return true
                }
                return false
            }
        }
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            // The comparison is by reference, so distinct but equal instances can all be pooled.
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
