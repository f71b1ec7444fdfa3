/*
 * Declares the item queries of a data layer. Paged loads are driven by a query message and a page
 * request, and one of them also takes a limit and a cancellation. Other loads are filtered,
 * sorted, fetched by an id set, or built from item or load options.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemQueryDao {
    List loadPagedWithLimit(
            DaoContext context,
            QueryMessage query,
            PageRequest pr,
            int limit,
            Cancellation cancellation);

    ArrayList loadFiltered(
            FilterSpec filter,
            SortOptions sortOptions);

    ArrayList loadSorted(
            SortOrder order,
            SortOptions sortOptions);

    List loadPagedBy(
            DaoContext context,
            QueryMessage query,
            PageRequest pr);

    ArrayList loadAllById(IdSet ids);

    List loadItemsPaged(
            DaoContext context,
            QueryMessage query,
            PageRequest pr);

    List loadSummaries(
            DaoContext context,
            ItemOptions opts);

    List loadItems(
            DaoContext context,
            ItemOptions opts);

    List loadAll(DaoContext context, LoadOptions options);
}
