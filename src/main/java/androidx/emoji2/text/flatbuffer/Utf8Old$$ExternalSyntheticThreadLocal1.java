package androidx.emoji2.text.flatbuffer;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.function.Supplier;

/**
 * ThreadLocal which uses a Supplier to create the initial value.
 */
@SynthesizedClassV2(versionHash = "d32aaf311ba2dae28ca42edbf28ce33222ef2f0605e64f4d9038b6852950d5fa", apiLevel = -2, kind = 23)
public final class Utf8Old$$ExternalSyntheticThreadLocal1<T> extends ThreadLocal<T> {
    /**
     * Shared by all threads, so the supplier may be called from any of them.
     */
    public final Supplier<T> initialValueSupplier;

    /**
     * Creates a ThreadLocal which will lazily create the initial value when
     * {@link #get}() is called first for each thread.
     *
     * @param initialValueSupplier creates the initial value of this thread local
     */
    public Utf8Old$$ExternalSyntheticThreadLocal1(Supplier<T> initialValueSupplier) {
        this.initialValueSupplier = initialValueSupplier;
    }

    @Override
    protected T initialValue() {
        // Runs once per thread, on the first get() with no prior set(), or again after remove().
        // Whatever it returns, null included, becomes that thread's value.
        return initialValueSupplier.get();
    }
}
