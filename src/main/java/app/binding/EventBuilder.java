package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.s1_2;

import inject.Dependency;
import inject.InstanceFactory;
import inject.InstanceProvider;

import java.util.HashMap;

import service.ServiceClient;
import service.ServiceConfig;
import service.ServiceController;
import service.ServiceLogger;
import service.ServiceMonitor;
import service.ServiceNotifier;
import service.ServiceScheduler;
import service.ServiceState;
import service.ServiceStore;

import support.TaggedSource;

import transport.Payload;
import transport.TransportEvent;

import util.ViewUtils;

// The same fields hold card views, providers or event properties, depending on how the instance is used.
public final class EventBuilder implements InstanceFactory {
    public Object rootLayout;
    public Object headerLayout;
    public Object containerLayout;
    public Object progressBar;
    public Object actionButton;
    public Object metadata;
    public Object layoutThree;
    public Object buttonOne;
    public Object buttonTwo;
    public Object ratingBar;

    public EventBuilder() {}

    /**
     * Rule: view must be a ConstraintLayout, or the cast after the first lookups throws
     * ClassCastException.
     */
    public static EventBuilder bind(View view) {
        int id;
        // The id is recorded before each lookup, so the failure path can name the missing view.
        missingId: {
            id = 2131296854;
            ProgressBar cardProgress = (ProgressBar) ViewUtils.findView(view, id);
            if (cardProgress == null) {
                break missingId;
            }

            id = 2131296855;
            // Two subtitle and title text views are required here but are not kept in the builder.
            AppCompatTextView cardSubtitle = (AppCompatTextView) ViewUtils.findView(view, id);
            if (cardSubtitle == null) {
                break missingId;
            }

            id = 2131296856;
            ConstraintLayout cardTitle = (ConstraintLayout) ViewUtils.findView(view, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = 2131296857;
            AppCompatTextView cardTitleName = (AppCompatTextView) ViewUtils.findView(view, id);
            if (cardTitleName == null) {
                break missingId;
            }

            id = 2131296858;
            AppCompatButton getStats = (AppCompatButton) ViewUtils.findView(view, id);
            if (getStats == null) {
                break missingId;
            }

            ConstraintLayout rootView = (ConstraintLayout) view;
            id = 2131296860;
            ConstraintLayout gridTopLayout = (ConstraintLayout) ViewUtils.findView(view, id);
            if (gridTopLayout == null) {
                break missingId;
            }

            id = 2131296861;
            AppCompatTextView gridTopTxt = (AppCompatTextView) ViewUtils.findView(view, id);
            if (gridTopTxt == null) {
                break missingId;
            }

            id = 2131296862;
            ConstraintLayout headerBottomLayout = (ConstraintLayout) ViewUtils.findView(view, id);
            if (headerBottomLayout == null) {
                break missingId;
            }

            id = 2131296863;
            AppCompatButton newStatsBtn = (AppCompatButton) ViewUtils.findView(view, id);
            if (newStatsBtn == null) {
                break missingId;
            }

            id = 2131296864;
            AppCompatTextView newStatsTxt = (AppCompatTextView) ViewUtils.findView(view, id);
            if (newStatsTxt == null) {
                break missingId;
            }

            id = 2131296865;
            AppCompatButton newStatsTxt2 = (AppCompatButton) ViewUtils.findView(view, id);
            if (newStatsTxt2 == null) {
                break missingId;
            }

            id = 2131296866;
            RatingBar rating = (RatingBar) ViewUtils.findView(view, id);
            if (rating == null) {
                break missingId;
            }

            // The root layout fills both rootLayout and containerLayout, so the two fields hold
            // the same view.
            EventBuilder builder = new EventBuilder();
            builder.rootLayout = rootView;
            builder.progressBar = cardProgress;
            builder.headerLayout = cardTitle;
            builder.actionButton = getStats;
            builder.containerLayout = rootView;
            builder.metadata = gridTopLayout;
            builder.layoutThree = headerBottomLayout;
            builder.buttonOne = newStatsBtn;
            builder.buttonTwo = newStatsTxt2;
            builder.ratingBar = rating;
            return builder;
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Rule: metadata must already hold a map, as build expects; on a builder from bind it holds a
     * layout, and the cast throws ClassCastException.
     */
    public void putMetadata(String key, String value) {
        HashMap<String, String> metadataMap = (HashMap<String, String>) this.metadata;
        if (metadataMap == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        }
        metadataMap.put(key, value);
    }

    @Override
    public Object get() {
        // Providers are read in this order, so an exception from one stops the later ones from
        // running.
        InstanceProvider transportIdLazy = (InstanceProvider) this.progressBar;
        Object transportIdObj = transportIdLazy.get();

        ServiceClient priorityObj = (ServiceClient) this.actionButton;
        // The client is wrapped with tag 13 and a lazy provider, so it is handed over unevaluated.
        TaggedSource priorityWrapper = new TaggedSource(13, priorityObj);

        InstanceProvider lazyPriority = new InstanceProvider(priorityWrapper);

        InstanceProvider timestampLazy = (InstanceProvider) this.rootLayout;
        Object timestampObj = timestampLazy.get();

        InstanceProvider uptimeLazy = (InstanceProvider) this.headerLayout;
        Object uptimeObj = uptimeLazy.get();

        InstanceProvider deviceLazy = (InstanceProvider) this.containerLayout;
        Dependency deviceObj = (Dependency) deviceLazy.get();

        InstanceProvider netProfileLazy = (InstanceProvider) this.metadata;
        Object netProfileObj = netProfileLazy.get();

        InstanceProvider effProfileLazy = (InstanceProvider) this.layoutThree;
        Object effProfileObj = effProfileLazy.get();

        InstanceProvider mobileDataLazy = (InstanceProvider) this.buttonOne;
        Object mobileDataObj = mobileDataLazy.get();

        InstanceProvider logSourceLazy = (InstanceProvider) this.buttonTwo;

        // The log source provider is wrapped the same way with tag 13.
        TaggedSource logSourceWrapper = new TaggedSource(13, logSourceLazy);
        InstanceProvider lazyLogSource = new InstanceProvider(logSourceWrapper);

        InstanceProvider notifierLazy = (InstanceProvider) this.ratingBar;
        Object notifierObj = notifierLazy.get();

        // Several values resolved above are cast and then left out of the constructor; their
        // providers still run, and a bad cast still throws.
        Object overrideObj = ServiceController.DEFAULT;

        ServiceConfig configArg = (ServiceConfig) transportIdObj;
        ServiceState stateArg = (ServiceState) timestampObj;
        ServiceStore storeArg = (ServiceStore) uptimeObj;
        ServiceLogger loggerArg = (ServiceLogger) netProfileObj;
        ServiceMonitor monitorArg = (ServiceMonitor) effProfileObj;
        ServiceScheduler schedulerArg = (ServiceScheduler) mobileDataObj;
        ServiceNotifier notifierArg = (ServiceNotifier) notifierObj;

        return new ServiceController(configArg, lazyPriority, stateArg, lazyLogSource);
    }

    /**
     * Builds the event only when all five required properties are set; the other fields may stay
     * null.
     */
    public TransportEvent build() {
        // Missing names are added with a leading space, e.g. no time fields gives "Missing
        // required properties: eventMillis uptimeMillis".
        String missingProps = "";

        if ((String) this.progressBar == null) {
            missingProps += " transportName";
        }
        if ((Payload) this.rootLayout == null) {
            missingProps += " encodedPayload";
        }
        if ((Long) this.headerLayout == null) {
            missingProps = s1_2.l(missingProps, " eventMillis");
        }
        if ((Long) this.containerLayout == null) {
            missingProps = s1_2.l(missingProps, " uptimeMillis");
        }
        if ((HashMap<String, String>) this.metadata == null) {
            missingProps = s1_2.l(missingProps, " autoMetadata");
        }

        // Every missing property is reported in one exception rather than failing at the first.
        if (!missingProps.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missingProps));
        }

        // The argument order follows TransportEvent's constructor, not the field order; the casts
        // throw if a field holds the wrong type.
        return new TransportEvent(
                (String) this.progressBar,
                (Integer) this.actionButton,
                (Payload) this.rootLayout,
                (Long) this.headerLayout,
                (Long) this.containerLayout,
                (HashMap<String, String>) this.metadata,
                (Integer) this.layoutThree,
                (String) this.buttonOne,
                (byte[]) this.buttonTwo,
                (byte[]) this.ratingBar
        );
    }
}
