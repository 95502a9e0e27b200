/*
 * Holds ten untyped slots that serve two separate uses. build() treats them as the properties of a
 * transport event and checks that the five required ones are set before constructing it. get()
 * treats most of them as InstanceProviders and resolves them to assemble a ServiceController.
 * putMetadata adds to the metadata map and needs that map set first. Because both paths cast the
 * same fields to different types, an instance must be filled for one use only.
 */
package app.binding;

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

/**
 * The datatransport EventInternal.Builder and Dagger factory parts that stood in EventBuilder.
 * Library code that nothing in the app calls: it stays out of the build.
 */
final class EventBuilderTransport implements InstanceFactory {
    /**
     * build() reads this slot as the Payload, while get() reads it as a provider of the service
     * state.
     */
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

    /**
     * Throws rather than creating a map, so the map must be set before the first call; a repeated
     * key replaces the earlier value, as HashMap.put does.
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
        // Each provider is resolved with get() as it is read, whereas the priority and the log
        // source are wrapped in a TaggedSource and a new InstanceProvider and so are passed on
        // unresolved.
        InstanceProvider transportIdLazy = (InstanceProvider) this.progressBar;
        Object transportIdObj = transportIdLazy.get();

        ServiceClient priorityObj = (ServiceClient) this.actionButton;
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

        TaggedSource logSourceWrapper = new TaggedSource(13, logSourceLazy);
        InstanceProvider lazyLogSource = new InstanceProvider(logSourceWrapper);

        InstanceProvider notifierLazy = (InstanceProvider) this.ratingBar;
        Object notifierObj = notifierLazy.get();

        Object overrideObj = ServiceController.DEFAULT;

        // The casts come after every provider has been resolved, so a slot of the wrong type
        // surfaces here as ClassCastException, after all get() calls have already run.
        ServiceConfig configArg = (ServiceConfig) transportIdObj;
        ServiceState stateArg = (ServiceState) timestampObj;
        ServiceStore storeArg = (ServiceStore) uptimeObj;
        ServiceLogger loggerArg = (ServiceLogger) netProfileObj;
        ServiceMonitor monitorArg = (ServiceMonitor) effProfileObj;
        ServiceScheduler schedulerArg = (ServiceScheduler) mobileDataObj;
        ServiceNotifier notifierArg = (ServiceNotifier) notifierObj;

        return new ServiceController(configArg, lazyPriority, stateArg, lazyLogSource);
    }

    public TransportEvent build() {
        // Names of absent required properties are appended, each with a leading space; for
        // example, missing transportName and encodedPayload yields "Missing required properties:
        // transportName encodedPayload".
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

        // All five checks run before the throw, so a single exception lists every missing
        // property, not just the first one.
        if (!missingProps.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missingProps));
        }

        // The other five slots are not checked; a cast of null succeeds, so unset values pass
        // through as null.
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
