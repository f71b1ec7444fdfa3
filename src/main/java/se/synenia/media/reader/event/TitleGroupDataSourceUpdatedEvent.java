package se.synenia.media.reader.event;

import se.synenia.media.reader.database.TitleGroupDataSource;

/**
 * Posted on the default EventBus when a title group data source has its groups.
 */
public class TitleGroupDataSourceUpdatedEvent {
    public final TitleGroupDataSource dataSource;

    public TitleGroupDataSourceUpdatedEvent(TitleGroupDataSource dataSource) {
        this.dataSource = dataSource;
    }
}
