/*
 * Handles one click-style callback chosen by kind, and casts target to a different type in each
 * branch. Kind 0 runs a TextAnimator over the manual-increment text of a ChessTimerBinding. Kind 1
 * dismisses a TextAnimator's dialog. Kind 2 starts completing an app update for an UpdateRequest.
 * Any other kind turns its argument into a string. Kinds 0 to 2 return Unit, and the string kind
 * returns the text.
 */
package app.ui.buttons;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.play.core.install.InstallException;

import appupdate.AppUpdateManager;
import appupdate.UpdateRequest;
import appupdate.UpdateRunnable;
import base.Unit;
import bindings.ChessTimerBinding;
import checks.Intrinsics;
import collections.ThisCollection;
import functions.ClickCallback;
import listeners.OnCompleteListener;
import logging.Logger;
import sequences.ProducerFunction;
import tasks.Task;
import tasks.TaskSource;
import taskutils.TaskUtils;
import updateservice.UpdateService;

/**
 * One-argument callback whose behaviour is chosen by {@code kind}.
 *
 * @property kind    Selects the behaviour.
 * @property target  Captured object the behaviour works on.
 */
public final class LambdaFunction implements ClickCallback {

    /**
     * kind and target must be built as a matching pair; a mismatch fails with ClassCastException
     * only when invoke runs.
     */
    public final int    kind;
    public final Object target;

    public LambdaFunction(final int kind, final Object target) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1) {

        final Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                final View view = (View) p1;
                Intrinsics.checkNotNullParameter("view", view);
                final ChessTimerBinding binding = (ChessTimerBinding) target;
                final ProducerFunction producerFunction = new ProducerFunction(2, binding);
                final Context context = view.getContext();
                // A view without a context skips the animation and still returns Unit.
                if (context != null) {
                    final AppCompatTextView textView = (AppCompatTextView) binding.centralPartManualIncrement;
                    final TextAnimator animator = new TextAnimator(context, false, true, producerFunction);
                    animator.apply(textView, null);
                }
                break;
            }

            case 1: {
                final View view = (View) p1;
                Intrinsics.checkNotNullParameter("it", view);
                final TextAnimator animator = (TextAnimator) target;
                final Dialog dialog = (Dialog) animator.dialog;
                dialog.dismiss();
                break;
            }

            case 2: {
                final View view = (View) p1;
                Intrinsics.checkNotNullParameter("it", view);
                final UpdateRequest updateRequest = (UpdateRequest) target;
                final String packageName = updateRequest.context.getPackageName();
                final AppUpdateManager appUpdateManager = updateRequest.manager;
                final UpdateService updateService = appUpdateManager.updateService;
                final Task task;

                // With no update service, this logs onError(-9) at Log.ERROR level (6) when the
                // PlayCore tag allows it. It then returns a task already failed with
                // InstallException(-9).
                if (updateService == null) {
                    final Object[] errorArgs = {-9};
                    final Logger logger = AppUpdateManager.logger;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", Logger.format(logger.tag, "onError(%d)", errorArgs));
                    }
                    task = TaskUtils.forException(new InstallException(-9));
                } else {
                    final Object[] completeArgs = {packageName};
                    AppUpdateManager.logger.debug("completeUpdate(%s)", completeArgs);
                    // The inner runnable (kind 1) carries the package name. It is wrapped by a
                    // kind 2 runnable that is posted to the service's executor. Both runnables get
                    // taskSource, whose task is returned.
                    final TaskSource taskSource = new TaskSource();
                    final UpdateRunnable completeRunnable = new UpdateRunnable(appUpdateManager, taskSource, taskSource, packageName, 1);
                    final UpdateRunnable wrapperRunnable = new UpdateRunnable(updateService, taskSource, taskSource, completeRunnable, 2);
                    updateService.getExecutor().post(wrapperRunnable);
                    task = taskSource.task;
                }
                // Both paths attach the same listener, so a task that has already failed and a
                // pending one finish through the same callback.
                task.addOnCompleteListener(new OnCompleteListener(11));
                break;
            }

            default: {
                final Object arg = p1;
                // This is a reference comparison. When the argument is the target collection
                // itself, a fixed marker is returned instead of its own string form.
                if (arg == ((ThisCollection) target)) {
                    return "(this Collection)";
                }
                return String.valueOf(arg);
            }
        }

        return unit;
    }
}
