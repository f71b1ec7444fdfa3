/*
 * Packs many single-method callbacks into one class whose only state is an immutable kind fixed at
 * construction. Methods that switch on kind pick a branch per kind and fall to their default
 * branch for any other value: accept, create with a component container, apply on objects, convert
 * and test. The remaining methods ignore kind and forward straight to one fixed static helper or
 * constructor.
 */
package unnamed;

import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import se.synenia.media.reader.apprating.PrenlyAppRatingManager;
import se.synenia.media.reader.database.IssuesTable;
import se.synenia.media.reader.dialog.PurchaseModalDialog;
import se.synenia.media.reader.issuemanager.PrenlyIssueManager;
import se.synenia.media.reader.model.ReaderParagraphStyle;
import se.synenia.media.reader.model.articlereader.DocumentFragment;
import se.synenia.media.reader.model.articlereader.FragmentFactory;
import se.synenia.media.reader.model.articlereader.FragmentTextViewBinder;
import se.synenia.media.reader.model.articlereader.FragmentQuote;
import se.synenia.media.reader.model.articlereader.OnTextViewCallback;
import se.synenia.media.reader.reader.Reader;
import se.synenia.media.reader.screens.settings.licenses.LicensesActivity;
import se.synenia.media.reader.utils.ArrayUtils;
import se.synenia.media.reader.utils.PrenlyDialogBuilder;
import se.synenia.media.reader.utils.ViewUtils;
import se.synenia.media.reader.widget.PrenlyScrollView;
import se.synenia.media.reader.widget.ReaderTextView;
import se.synenia.prenly.domain.model.InsertIssue;
import se.synenia.prenly.domain.model.IssueInfo;
import se.synenia.prenly.domain.model.net.DataResult;
import se.synenia.prenlyapi.api.PrenlyApiServiceFactory;

public final class MultiplexAdapter implements Predicate, PrenlyDialogBuilder.ButtonPressedListener, OnTextViewCallback, ArrayUtils.Converter,
    ArrayUtils.Predicate, Function, Consumer, ComponentFactory, FragmentFactory, PrenlyApiServiceFactory.HeaderCreator,
    EventSink, RatingHandler, ShapeAppearanceModel.CornerSizeUnaryOperator, PrenlyScrollView.MeasureAdapter, Reader.EndOfTextListener {
  /**
   * Unlisted values reach each switch's default branch, which still casts its argument, so a kind
   * used with the wrong method can fail with ClassCastException.
   */
  public final int kind;

  public MultiplexAdapter(int kind) {
    this.kind = kind;
  }

  @Override
  public void onEndOfText() {
    Reader.ignoreEndOfText();
  }

  @Override
  public CornerSize apply(CornerSize input) {
    // Only absolute sizes are wrapped in a clamped size; a relative size, for example, passes
    // through as the same object.
    return input instanceof AbsoluteCornerSize
        ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) input)
        : input;
  }

  @Override
  public void accept(Object throwable) {
    // Kind 9 sends the throwable to the licenses screen handler, 27 to the purchase dialog's
    // failure handler, and every other kind to the purchase dialog's error handler. The argument
    // must be a Throwable.
    switch (kind) {
      case 9:
        LicensesActivity.handleError((Throwable) throwable);
        break;
      case 27:
        PurchaseModalDialog.handleFailure((Throwable) throwable);
        break;
      default:
        PurchaseModalDialog.handleError((Throwable) throwable);
        break;
    }
  }

  @Override
  public Object create(ComponentContainer continuation) {
    // Kind 0 calls d, 1 calls c, 2 calls a, and any other kind calls b, each with the same
    // container.
    return switch (kind) {
      case 0 -> SessionsFactories.d(continuation);
      case 1 -> SessionsFactories.c(continuation);
      case 2 -> SessionsFactories.a(continuation);
      default -> SessionsFactories.b(continuation);
    };
  }

  @Override
  public Object apply(Object o) {
    switch (kind) {
      case 11: {
        EventPayload payload = (EventPayload) o;
        // Kind 11 encodes the payload with the shared encoder into a fresh in-memory stream and
        // returns its bytes.
        PayloadEncoder encoder = EventEncoding.encoder;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
          encoder.encode(payload, stream);
        } catch (IOException e) {
          // A failed write leaves whatever was encoded so far.
        }
        return stream.toByteArray();
      }
      // Kind 21 wraps a throwable as a failed result, 23 converts an issue map, and every other
      // kind unwraps a result object.
      case 21:
        return DataResult.failure((Throwable) o);
      case 23:
        return PrenlyIssueManager.fromIssueMap((Map) o);
      default:
        return PrenlyIssueManager.unwrapResult((DataResult) o);
    }
  }

  @Override
  public Object convert(Object o) {
    // Kind 6 yields the title id and unlisted kinds the identifier, both read from issue info; 8
    // turns a table column into its string, and 16 reads an insert record's issue identifier.
    switch (kind) {
      case 6:
        return ((IssueInfo) o).getTitleId();
      case 8:
        return ((IssuesTable.Column) o).toString();
      case 16:
        return ((InsertIssue) o).getIssueIdentifier();
      default:
        return ((IssueInfo) o).getIdentifier();
    }
  }

  @Override
  public boolean test(Object o) {
    // Kind 7 keeps issues available offline; every other kind delegates to the issue manager's
    // result filter.
    switch (kind) {
      case 7:
        return ((IssueInfo) o).isAvailableOffline();
      default:
        return PrenlyIssueManager.filterResult((DataResult) o);
    }
  }

  @Override
  public DocumentFragment create(String templateUuid, int sequence, ViewGroup parent) {
    // Ignores kind and always builds a new quote fragment from the template id, sequence and
    // parent.
    return new FragmentQuote(templateUuid, sequence, parent);
  }

  @Override
  public void ignoreEvent(EventSignal event) {
  }

  @Override
  public Map headers() {
    return PrenlyApiServiceFactory.defaultHeaders();
  }

  @Override
  public void onButtonPressed(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void measureChild(PrenlyScrollView scrollView, View child, int parentWidthMeasureSpec, int heightUsed, ViewUtils.Size size) {
    PrenlyScrollView.measureChildView(scrollView, child, parentWidthMeasureSpec, heightUsed, size);
  }

  @Override
  public void onTextView(int documentSection, Spanned spanned, ReaderParagraphStyle readerParagraphStyle, ReaderTextView textView) {
    FragmentTextViewBinder.applyTextView(documentSection, spanned, readerParagraphStyle, textView);
  }

  @Override
  public void requestAppRating(AppRatingTrigger indirectAppRatingTrigger) {
    PrenlyAppRatingManager.requestRating(indirectAppRatingTrigger);
  }
}
