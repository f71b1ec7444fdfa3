/*
 * Small functional helpers for Java callers: two single-method interfaces that lambdas can fill,
 * and convert, which maps a list through a Converter.
 */
package se.synenia.media.reader.utils;

import java.util.ArrayList;
import java.util.List;

public final class ArrayUtils {

    public interface Converter<T, R> {
        R convert(T item);
    }

    public interface Predicate<T> {
        boolean test(T item);
    }

    private ArrayUtils() {
    }

    /**
     * A new list with each item converted, in the same order.
     */
    public static <T, R> List<R> convert(List<T> list, Converter<T, R> converter) {
        // The list is presized to the input, so adding every converted item never has to grow it.
        List<R> result = new ArrayList<>(list.size());
        for (T item : list) {
            result.add(converter.convert(item));
        }
        return result;
    }
}
