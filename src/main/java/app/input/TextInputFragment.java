/*
 * An activity with a text field, a confirm button and an icon. The confirm button is enabled only
 * while the field holds text. init attaches the watcher and posts a delayed task, and
 * setupListeners wires the icon and button clicks. createBinding uses the same checked-lookup
 * pattern as the other screens and throws with the missing view's resource name.
 */
package app.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.f_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseActivity;
import app.ui.binding.FragmentInputBinding;
import com.applovin.impl.a.a.b.a.d_2;
import strings.Strings;

public class TextInputFragment
extends BaseActivity
{
    public static final int ZERO = 0;

    @Override
    public final ViewBinding createBinding()
    {
        // Inflated with no parent, so the root's XML layout params are not applied during
        // inflation.
        View view = getLayoutInflater().inflate(2131558430, null, false);
        int id = 2131362309;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362309);
        if (button != null)
        {
            id = 2131362348;
            if (ViewBindings.findChildViewById(view, 2131362348) != null)
            {
                id = 2131362353;
                if (ViewBindings.findChildViewById(view, 2131362353) != null)
                {
                    id = 2131362464;
                    AppCompatEditText inputText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362464);
                    if (inputText != null)
                    {
                        id = 2131362591;
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362591);
                        if (iconView != null)
                        {
                            // Only the button, field and icon are kept in the binding; the other
                            // children are checked for presence only.
                            ConstraintLayout root = (ConstraintLayout) view;
                            if (ViewBindings.findChildViewById(view, 2131363332) != null)
                            {
                                return new FragmentInputBinding(root, button, inputText, iconView);
                            }
                            // Here id is set only after the last check fails, which still makes
                            // the exception name the right view.
                            id = 2131363332;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final void init()
    {
        ((FragmentInputBinding) binding).inputText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                ((FragmentInputBinding) TextInputFragment.this.binding).confirmButton.setEnabled(TextUtils.isEmpty(charSequence) ^ true);
            }
        });
        ((FragmentInputBinding) this.binding).inputText.postDelayed(new f_2(this, 13), 250L);
    }

    @Override
    public final void setupListeners()
    {
        ((FragmentInputBinding) binding).iconView.setOnClickListener(new d_2(this, 5));
        ((FragmentInputBinding) binding).confirmButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 4));
    }

    @Override
    public final void setupViews()
    {
    }

    @Override
    public final Class<TextInputViewModel> getViewModelClass()
    {
        return TextInputViewModel.class;
    }

    /**
     * Left empty, so this screen keeps its default background.
     */
    @Override
    public final void updateBackground()
    {
    }
}
