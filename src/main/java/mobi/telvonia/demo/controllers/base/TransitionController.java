/*
 * Passes both constructors through to ScreenController; its onChangeEnded and onDestroy overrides
 * only call the superclass, so it adds no behaviour of its own between ScreenController and
 * BaseController.
 */
package mobi.telvonia.demo.controllers.base;

import android.os.Bundle;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

public abstract class TransitionController extends ScreenController {

    protected TransitionController() {

    }

    protected TransitionController(Bundle args) {
        super(args);
    }

    @Override
    protected void onChangeEnded(ControllerChangeHandler changeHandler, ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
