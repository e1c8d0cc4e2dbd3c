/*
 * Shared factory used by the ViewModel's lazy holder. Each invoke builds a new
 * WebHistoryRepository, but lazy calls it at most once per holder.
 */
package app.ui.history;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RepositoryFactory
        extends Lambda
        implements Function0 {
        
    public static final RepositoryFactory INSTANCE = new RepositoryFactory();


    public RepositoryFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new WebHistoryRepository();
    }
}
