/*
 * Shared, stateless initializer for the presenter's lazy disposables. The single INSTANCE can
 * serve every presenter because each invoke builds a new CompositeDisposable.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.jvm.internal.Lambda;

final class DisposablesFactory extends Lambda<io.reactivex.disposables.CompositeDisposable>
        implements kotlin.jvm.functions.Function0<io.reactivex.disposables.CompositeDisposable> {
    
    public static final DisposablesFactory INSTANCE;
    
    static {
        INSTANCE = new DisposablesFactory();
    }
    
    DisposablesFactory() {
        super(0);
    }
    
    @Override()
    public final io.reactivex.disposables.CompositeDisposable invoke() {
        return new io.reactivex.disposables.CompositeDisposable();
    }
}
