package unnamed;

import io.reactivex.rxjava3.core.Single;

/**
 * Work that ends with one value.
 */
public class SingleTask<T> {
    public final Single<T> single;

    public SingleTask(Single<T> single) {
        this.single = single;
    }
}
