/*
 * Builds a vertical list of issue components, one or two per title group, from a data source
 * chosen by the configured group types. It rebuilds that list and refreshes issue lists whenever
 * the data source reports an update. create() must run first, since it stores the context, start
 * page view and key prefix that child creation reads. Child views are added in posted main-thread
 * tasks; each added child posts a progress event, and this component marks itself finished once
 * every child reports finished. The lifecycle callbacks forward to the children, then unregister
 * the data source and this component from the event bus.
 */
package se.synenia.media.reader.widget.startpage;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.synenia.media.reader.database.IssueComponentDataSource;
import se.synenia.media.reader.database.IssueInfoCache;
import se.synenia.media.reader.database.TitleCache;
import se.synenia.media.reader.database.TitleGroupDataSource;
import se.synenia.media.reader.database.TitleGroupIssueComponentDataSource;
import se.synenia.media.reader.event.TitleGroupDataSourceUpdatedEvent;
import se.synenia.media.reader.job.FetchIssueListsJob;
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler;
import se.synenia.media.reader.thread.Dispatch;
import se.synenia.media.reader.thread.EventBus;
import se.synenia.media.reader.utils.ConnectivityUtils;
import se.synenia.prenly.domain.model.Title;
import se.synenia.prenly.domain.model.TitleGroup;
import se.synenia.prenly.domain.model.TitleGroupExtensionsKt;
import se.synenia.prenly.domain.model.startpage.ComponentHolder;
import se.synenia.prenly.domain.model.startpage.StartPagePart;
import se.synenia.prenly.domain.model.startpage.TitleGroupStartPageComponentParams;

import unnamed.HeaderCallback;
import unnamed.ErrorLogger;

/**
 * A StartPageComponent holding a TitleGroup.
 */
public class TitleGroupStartPageComponent extends StartPageProgressComponent {

    /**
     * Null until create() runs, and addChildComponentView reads this field along with the start
     * page view and key prefix, so children cannot be built before then.
     */
    private Context mContext = null;
    private StartPageView mStartPageView = null;
    private String mKeyPrefix = null;
    private final int mId;
    private TitleGroupDataSource mDataSource;
    private TitleGroupStartPageComponentParams mParams;
    /**
     * Holds only the children that were actually added to the view. This list drives the finished
     * count and the lifecycle forwarding, and it is cleared on each rebuild.
     */
    private List<StartPageProgressComponent> mChildComponents = new ArrayList<>();
    private LinearLayout mContentView = null;

    public TitleGroupStartPageComponent(int id, TitleGroupStartPageComponentParams params) {
        super();

        mId = id;
        mParams = params;

        mDataSource = new TitleGroupDataSource(params.getGroupTypes());
        // Registration happens here, ahead of create(), and is undone only by the three lifecycle
        // callbacks.
        registerOnEventBus();
    }

    /**
     * Does nothing when offline. Otherwise it loads any empty per-title issue cache, then posts
     * one job covering the ids of all groups.
     */
    private void fetchIssues() {
        if (!ConnectivityUtils.isConnectedToInternet()) {
            return;
        }

        ArrayList<Integer> titleIds = new ArrayList<>();
        for (TitleGroup group : mDataSource.getTitleGroups()) {
            // Only titles that the extension resolves from the title cache get their issue cache
            // loaded, while the job below uses each group's raw id list.
            for (Title title : TitleGroupExtensionsKt.getTitles(group, TitleCache.getTitles().values())) {
                IssueInfoCache cache = IssueInfoCache.getCache(title.getId());
                if (cache.isEmpty()) {
                    cache.load();
                }
            }
            // Ids are appended group by group without removing duplicates, so an id shared by two
            // groups is passed twice.
            titleIds.addAll(group.titleIds);
        }

        FetchIssueListsJob job = new FetchIssueListsJob(titleIds, 10, null) {
            @Override
            public void onDone(List<Integer> done, List<Integer> notFound, Map<List<Integer>, Throwable> errors) {

                // Errors are keyed by the list of ids that failed together. Each one is logged,
                // and an IOException is also logged as a network error.
                for (Map.Entry<List<Integer>, Throwable> entry : errors.entrySet()) {
                    ErrorLogger.logFetchError(new Object[]{entry.getKey()});
                    if (entry.getValue() instanceof IOException) {
                        ErrorLogger.logNetworkError();
                    }
                }
            }
        };
        ApiRequestHandler.postRequest(job);
    }

    /**
     * Reports the name of the group's first main title, or an empty string when the group has
     * none.
     */
    private static void findMainTitleName(TitleGroup group, CustomStringBuilder.FetchCallback callback) {
        List<Title> titles = TitleGroupExtensionsKt.getTitles(group, TitleCache.getTitles().values(), TitleGroup.TitleType.main);
        if (!titles.isEmpty()) {
            Title t = titles.iterator().next();
            if (t != null) {
                callback.onFetched(t.getName());
                return;
            }
        }

        callback.onFetched("");
    }

    /**
     * Joins the names of the group's main titles with a comma and space: titles A and B give "A,
     * B", and no titles give an empty string.
     */
    private static void joinMainTitles(TitleGroup group, CustomStringBuilder.FetchCallback callback) {
        StringBuilder found = new StringBuilder();
        List<Title> titles = TitleGroupExtensionsKt.getTitles(group, TitleCache.getTitles().values(), TitleGroup.TitleType.main);
        boolean first = true;
        for (Title t : titles) {
            if (!first) {
                found.append(", ");
            }
            first = false;

            found.append(t.getName());
        }

        callback.onFetched(found.toString());
    }

    /**
     * Same joining as joinMainTitles, but over the insert titles.
     */
    private static void joinInsertTitles(TitleGroup group, CustomStringBuilder.FetchCallback callback) {
        StringBuilder found = new StringBuilder();
        List<Title> titles = TitleGroupExtensionsKt.getTitles(group, TitleCache.getTitles().values(), TitleGroup.TitleType.insert);
        boolean first = true;
        for (Title t : titles) {
            if (!first) {
                found.append(", ");
            }
            first = false;

            found.append(t.getName());
        }

        callback.onFetched(found.toString());
    }

    private void hideAllChildPlaceholders() {
        for (StartPageProgressComponent childComponent : mChildComponents) {
            childComponent.hidePlaceholder();
        }
    }

    /**
     * Primary children show main titles and secondary children show insert titles. A holder with
     * an empty name is skipped, so a group may produce zero, one or two children.
     */
    private void addChildComponentViews(final TitleGroup group) {
        ComponentHolder primary = mParams.primaryComponent;
        ComponentHolder secondary = mParams.secondaryComponent;
        if (!primary.name.isEmpty()) {
            addChildComponentView(primary, group, TitleGroup.TitleType.main);
        }

        if (!secondary.name.isEmpty()) {
            addChildComponentView(secondary, group, TitleGroup.TitleType.insert);
        }
    }

    /**
     * Synchronized against concurrent rebuilds. The clearing happens now, while the new children
     * arrive later in posted tasks.
     */
    synchronized private void updateChildComponents() {

        mContentView.removeAllViews();
        mChildComponents.clear();

        // With no groups there is nothing to wait for, so the component reports finished at once.
        if (mDataSource.getTitleGroups().isEmpty()) {
            setFinished(true);
            return;
        }

        // Reset to unfinished before children are posted, so the progress handler can finish it
        // again once they report.
        setFinished(false);
        for (final TitleGroup group : mDataSource.getTitleGroups()) {
            Dispatch.async.main(() -> addChildComponentViews(group));
        }
    }

    public void addChildComponentView(ComponentHolder componentHolder, TitleGroup group, TitleGroup.TitleType type) {
        // The holder's params are copied so that adding the group's ids under "titles" leaves the
        // shared configuration unchanged.
        Map<String, Object> params = new HashMap<>(componentHolder.params);
        if (group.titleIds != null) {
            params.put("titles", group.titleIds);
        }

        StartPagePart part = StartPagePart.fromName(componentHolder.name, params);

        StartPageProgressComponent component = null;
        // A name the part lookup does not recognise yields no component, and the method then adds
        // nothing.
        if (part != null) {
            component = StartPageComponentFactory.INSTANCE
                    .createComponentFromPart(mStartPageView.getChecksum(), part);
        }

        // Only issue components are handled; any other type returned by the factory is dropped
        // without being created.
        if (component instanceof StartPageIssueComponent) {
            component.create(mContext, mContentView, mStartPageView, null, mKeyPrefix);

            IssueComponentDataSource dataSource = new TitleGroupIssueComponentDataSource(group, type);
            // If the data source has no title ids for this title type, the created component is
            // neither shown nor tracked.
            if (!dataSource.getTitleIds().isEmpty()) {
                StartPageIssueComponent issueComponent = (StartPageIssueComponent) component;
                issueComponent.setDataSource(dataSource);
                View view = issueComponent.getContentView();
                mContentView.addView(view);

                if (component instanceof StartPageComponentWithHeader) {
                    StartPageComponentWithHeader componentWithHeader = (StartPageComponentWithHeader) component;
                    // The header template from params is expanded using three placeholders, each
                    // resolved from this group's titles by the static helpers above.
                    CustomStringBuilder header = new CustomStringBuilder()
                            .addFetcher("subscription_name", callback -> findMainTitleName(group, callback))
                            .addFetcher("subscription_standard_titles", callback -> joinMainTitles(group, callback))
                            .addFetcher("subscription_inset_titles", callback -> joinInsertTitles(group, callback));

                    header.make((String) params.get("header"), Boolean.FALSE, new HeaderCallback(componentWithHeader, 8));
                }

                // Tracking the child and posting its progress event lets the progress handler
                // recount and possibly finish this component.
                mChildComponents.add(component);
                EventBus.getDefault().post(new ComponentProgressEvent(component));
            }
        }
    }

    @Override
    public View create(Context context, ViewGroup scrollView, StartPageView startPageView,
                       Bundle savedInstanceState, String keyPrefix) {
        mContext = context;
        mStartPageView = startPageView;
        mKeyPrefix = keyPrefix;

        mContentView = new LinearLayout(context);
        mContentView.setOrientation(LinearLayout.VERTICAL);
        mContentView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Children are rebuilt before issues are fetched, both against the state the data source
        // holds now.
        updateChildComponents();

        fetchIssues();

        return mContentView;
    }

    @Override
    public boolean shouldAddToScrollView() {
        return true;
    }

    @Override
    public void hidePlaceholder() {
    }

    @Override
    public void setupContent() {
    }

    /**
     * onDestroyEntry, onDestroyView and invalidate each forward to the children, then unregister
     * the data source and this component.
     */
    @Override
    public void onDestroyEntry() {
        for (StartPageProgressComponent component : mChildComponents) {
            component.onDestroyEntry();
        }

        mDataSource.unregisterOnEventBus();

        unRegisterOnEventBus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, String keyPrefix) {
    }

    @Override
    public void onDestroyView() {
        for (StartPageProgressComponent component : mChildComponents) {
            component.onDestroyView();
        }

        mDataSource.unregisterOnEventBus();

        unRegisterOnEventBus();
    }

    @Override
    public void invalidate() {
        for (StartPageProgressComponent component : mChildComponents) {
            component.invalidate();
        }

        mDataSource.unregisterOnEventBus();

        unRegisterOnEventBus();
    }

    public void onEventMainThread(TitleGroupDataSourceUpdatedEvent event) {
        // Updates from other title group data sources are ignored. The rebuild is posted to the
        // main thread, while the fetch runs right away.
        if (event.dataSource.equals(mDataSource)) {
            Dispatch.async.main(() -> updateChildComponents());

            fetchIssues();
        }
    }

    /**
     * Counts the finished children again on every progress event, whichever component posted it.
     */
    public void onEventMainThread(ComponentProgressEvent event) {
        int finishedChildren = 0;
        for (StartPageProgressComponent component : mChildComponents) {
            if (component.isFinished()) {
                finishedChildren++;
            }
        }

        // Finishing needs at least one child, every child finished, and this component not yet
        // finished, so placeholders are hidden once per rebuild.
        if (finishedChildren == mChildComponents.size() && !isFinished() && mChildComponents.size() > 0) {

            Dispatch.async.main(() -> hideAllChildPlaceholders());

            setFinished(true);
        }
    }

    /**
     * Adds one group's child views without first clearing existing children, unlike
     * updateChildComponents.
     */
    public static void showTitleGroup(TitleGroupStartPageComponent component, TitleGroup group) {
        component.addChildComponentViews(group);
    }
}
