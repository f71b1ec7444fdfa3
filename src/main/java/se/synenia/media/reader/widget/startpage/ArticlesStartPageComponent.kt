/*
 * Loads the articles of one start page part from the REST API and lists them in a RecyclerView.
 * create inflates the binding, gives the list its layout manager and adapter, and keeps the
 * binding for later calls. setupContent and onEventMainThread both call fetch, which shows
 * Loading, replaces any earlier request, and maps the API's answer to Loaded, or to Error when the
 * request fails. bindUiState turns a state into the spinner's visibility, the adapter's list and
 * the component's finished flag.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.databinding.StartPageComponentArticlesBinding
import se.synenia.media.reader.event.net.InternetRestoredEvent
import se.synenia.prenly.domain.model.startpage.StartPagePartArticles
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toDomain
import timber.log.Timber
import unnamed.DispatchFunction

/**
 * The articles the backend picked for the part.
 */
class ArticlesStartPageComponent(private val part: StartPagePartArticles) : StartPageProgressComponent() {
    private val adapter = ArticlesStartPageComponentAdapter()
    private var binding: StartPageComponentArticlesBinding? = null
    /**
     * Holds the request now running. fetch disposes it before starting a new one, and
     * onDestroyView disposes it so a late result is never delivered after the view is gone.
     */
    private var request: Disposable? = null

    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        val binding = StartPageComponentArticlesBinding.inflate(LayoutInflater.from(context), scrollView, false)
        binding.articles.layoutManager = LinearLayoutManager(context)
        binding.articles.adapter = adapter
        this.binding = binding
        registerOnEventBus()
        return binding.root
    }

    override fun setupContent() = fetch()

    fun onEventMainThread(event: InternetRestoredEvent) = fetch()

    override fun onDestroyView() {
        request?.dispose()
        super.onDestroyView()
    }

    private fun fetch() {
        // Returns early if create has not yet set the binding, because there is nowhere to show a
        // result.
        val binding = binding ?: return
        val show = DispatchFunction(1, binding, this, adapter) as (ArticlesStartPageComponentUiState) -> Unit
        // Loading is shown before the request starts, so the part stays in that state for as long
        // as the request runs.
        show(ArticlesStartPageComponentUiState.Loading)
        request?.dispose()
        // The API is looked up from Koin on each fetch. The call runs on the io scheduler and its
        // result comes back on the main thread, where views may be changed.
        request = KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java).getStartPageComponentArticles(part.id)
            .map<ArticlesStartPageComponentUiState> { ArticlesStartPageComponentUiState.Loaded(it.toDomain()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(show) { error ->
                Timber.w(error)
                // A failure is logged and then shown as Error, which carries no articles.
                show(ArticlesStartPageComponentUiState.Error)
            }
    }

    companion object {
        @JvmStatic
        fun bindUiState(
            binding: StartPageComponentArticlesBinding,
            component: ArticlesStartPageComponent,
            adapter: ArticlesStartPageComponentAdapter,
            state: ArticlesStartPageComponentUiState,
        ): Any {
            // Example: Loading shows the spinner and empties the list; Loaded(articles) hides the
            // spinner and lists the articles; Error hides the spinner and leaves an empty list.
            // Only Loading leaves the component unfinished.
            binding.progress.isVisible = state is ArticlesStartPageComponentUiState.Loading
            adapter.setArticles((state as? ArticlesStartPageComponentUiState.Loaded)?.articles.orEmpty())
            component.setFinished(state !is ArticlesStartPageComponentUiState.Loading)
            return Unit
        }
    }
}
