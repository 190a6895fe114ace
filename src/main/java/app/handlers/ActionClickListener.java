/*
 * A single click listener serves many screens: the action number fixed at construction picks the
 * onClick branch and the type target is cast to. Each branch expects one target type, so a
 * mismatched pair fails with ClassCastException only when the view is clicked. The branches save
 * the policy choice and move on from the policy screen, close screens, and dismiss the shared
 * ConnectDialog before finishing the splash task. Others flip a picker between two values, post a
 * handler message, or collapse a toolbar's expanded action view.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.ads.kw;
import com.ixtabex.vpndrop.AgreePolicy;
import com.ixtabex.vpndrop.Contactus;
import com.ixtabex.vpndrop.Locations;
import com.ixtabex.vpndrop.MainActivity;
import com.ixtabex.vpndrop.NotificationPermission;
import com.ixtabex.vpndrop.Splash;
import com.ixtabex.vpndrop.Terms;

import app.actions.ClickAction;
import app.common.HandlerMessenger;
import content.ContextCompat;
import app.connect.ConnectDialog;
import app.dialogs.DialogHolder;
import app.menu.ExpandedMenuPresenter;
import app.menuitem.ExpandableMenuItem;
import app.session.ActivitySession;
import app.splash.SplashRef;
import strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match the branch chosen by action.
     */
    public final Object target;
    public final int action;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * This pair always selects action 2. The holder argument is not stored, because case 2 reads
     * the static DialogHolder.contactDialog instead.
     */
    public ActionClickListener(kw target, DialogHolder holder) {
        this.action = 2;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                AgreePolicy activity = (AgreePolicy) this.target;
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // screen started below can already read the value even though this activity
                // finishes right away.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(StringDecoder.decode(-28448385236535L), StringDecoder.decode(-28482744974903L)).apply();
                JSONArray jsonArray = activity.policyItems;

                // Only on API 33 and up (SDK_INT > 32), and only when the permission check returns
                // something other than 0 (PERMISSION_GRANTED), does the user go to
                // NotificationPermission. Older devices, or a granted permission, go straight to
                // MainActivity.
                if (Build.VERSION.SDK_INT > 32 && ContextCompat.checkSelfPermission(activity, StringDecoder.decode(-28499924844087L)) != 0) {
                    Intent intent = new Intent(activity, NotificationPermission.class);
                    // The new screen starts a fresh task with no back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    // Only the first element of policyItems is passed on, as JSON text. An empty
                    // array adds no extra. A first element that is not an object logs the
                    // JSONException, and the screen still starts.
                    if (jsonArray.length() != 0) {
                        try {
                            JSONObject item = jsonArray.getJSONObject(0);
                            intent.putExtra(StringDecoder.decode(-28113377787447L), item.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    if (jsonArray.length() != 0) {
                        try {
                            JSONObject item = jsonArray.getJSONObject(0);
                            intent.putExtra(StringDecoder.decode(-28156327460407L), item.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    activity.startActivity(intent);
                    activity.finish();
                }

                break;
            }
            case 1: {
                Contactus contactus = (Contactus) this.target;
                contactus.finish();
                break;
            }
            case 2: {
                kw holder = (kw) this.target;
                Dialog dialog = DialogHolder.contactDialog;

                // If the static dialog is null, dismissal is skipped, but the Contactus screen
                // still finishes.
                if (dialog != null) {
                    dialog.dismiss();
                }

                ((Contactus) holder.u).finish();
                break;
            }
            case 3: {
                Locations locations = (Locations) this.target;
                locations.onBackPressed();
                break;
            }
            case 4: {
                ActivityTask mainActivity = (ActivityTask) this.target;
                ConnectDialog.dismiss();
                mainActivity.activity.isReconnecting = Boolean.FALSE;
                // removeCallbacksAndMessages(null) drops every pending callback and message on
                // that handler. isAdShown is cleared only when the handler exists, while
                // resetConnectionState runs in every case.
                if (mainActivity.activity.autoReconnectHandler != null) {
                    mainActivity.activity.isAdShown = Boolean.FALSE;
                    mainActivity.activity.autoReconnectHandler.removeCallbacksAndMessages(null);
                }
                mainActivity.activity.resetConnectionState();
                break;
            }
            case 5: {
                kw holder = (kw) this.target;
                // Cases 5, 6 and 7 differ only in how the Splash activity is reached.
                // finishAffinity closes it together with every activity below it that shares its
                // task affinity.
                ConnectDialog.dismiss();
                ((SplashReceiver) holder.u).splash.finishAffinity();
                break;
            }
            case 6: {
                SplashRef task = (SplashRef) this.target;
                ConnectDialog.dismiss();
                ((Splash) task.target).finishAffinity();
                break;
            }
            case 7: {
                kw holder = (kw) this.target;
                ConnectDialog.dismiss();
                ((SplashTask) holder.u).splash.finishAffinity();
                break;
            }
            case 8: {
                Terms terms = (Terms) this.target;
                terms.finish();
                break;
            }
            case 9: {
                com.google.android.material.datepicker.j_2 picker = (com.google.android.material.datepicker.j_2) this.target;
                // Flips n0 between 1 and 2 through B. Any other value leaves the picker unchanged.
                if (picker.n0 == 2) {
                    picker.B(1);
                } else if (picker.n0 == 1) {
                    picker.B(2);
                }

                break;
            }
            case 10: {
                HandlerMessenger holder = (HandlerMessenger) this.target;
                Handler handler = holder.handler;
                // Queues a message with what=1 and payload as obj on the holder's handler. It is
                // handled later on that handler's thread, not inside this click.
                handler.obtainMessage(1, holder.payload).sendToTarget();
                break;
            }
            case 11: {
                ClickAction popup = (ClickAction) this.target;
                popup.perform();
                break;
            }
            case 12: {
                Toolbar toolbar = (Toolbar) this.target;
                ExpandedMenuPresenter mMenu;

                // These null checks make the click a no-op when the toolbar has no presenter or
                // nothing is expanded.
                if (toolbar.g0 == null) {
                    mMenu = null;
                } else {
                    mMenu = toolbar.g0;
                }

                ExpandableMenuItem mActionView;

                if (mMenu == null) {
                    mActionView = null;
                } else {
                    mActionView = mMenu.expandedItem;
                }

                if (mActionView != null) {
                    mActionView.collapseActionView();
                }

                break;
            }
            default: {
                // Any action number not matched above lands here, so the target must be an
                // ActivitySession. state is set to 2 before the activity finishes.
                ActivitySession session = (ActivitySession) this.target;
                session.state = 2;
                session.activity.finish();
                break;
            }
        }
    }
}
