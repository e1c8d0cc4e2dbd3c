/*
 * Builds the mediation debugger's list row for one ad unit, turning its status, SDK and adapter
 * availability and their versions into styled title and detail text. The constructor computes both
 * texts once, so later changes to the ad unit do not show until a new item is made. isEnabled,
 * driven by the DISABLED status, decides the title color, whether details exist at all, and which
 * accessory icon is shown. The stored context is used only to resolve the disclosure button color.
 */
package com.applovin.impl.mediation.debugger.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItemBase;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.ColorUtils;
import com.applovin.sdk.R;
import strings.StringDecoder;

public class NetworkListItem
        extends AdUnitListItemBase {
    private final AdUnit adUnit;
    private final Context context;

    /**
     * Both fields must be assigned before the two build calls, since each reads adUnit and,
     * through isEnabled, its status.
     */
    public NetworkListItem(final AdUnit adUnit, final Context context) {
        super(AdUnitListItemBase.ListItemType.NETWORK);

        this.adUnit = adUnit;
        this.context = context;
        this.titleText = buildTitleText();
        this.detailsText = buildDetailsText();
    }

    /**
     * An enabled item gets its display name at size 18, bold and black; a DISABLED one gets the
     * same style in gray.
     */
    private SpannedString buildTitleText() {
        int adUnitNameColor = isEnabled() ? Color.BLACK : Color.GRAY;
        final SpannedString spannedString = StringUtils.createSpannedString(this.adUnit.getDisplayName(), adUnitNameColor, 18, Typeface.BOLD);
        return spannedString;
    }

    private SpannedString buildDetailsText() {
        // Disabled items have no details text, so detailsText stays null for them.
        if (!isEnabled()) {
            return null;
        }

        // Details are the SDK line and the adapter line joined by a newline, plus a red third line
        // only when the status is INVALID.
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(buildSdkVersionText());
        spannableStringBuilder.append(new SpannableString("\n"));
        spannableStringBuilder.append(buildAdapterVersionText());

        if (adUnit.getStatus() == AdUnit.AdUnitStatus.INVALID) {
            spannableStringBuilder.append(new SpannableString("\n"));
            spannableStringBuilder.append(StringUtils.createListItemDetailSpannedString(StringDecoder.decode(
                    "",
                    ""
                    ), 0xffff0000
            ));
        }

        return new SpannedString(spannableStringBuilder);
    }

    /**
     * Three outcomes: an available SDK with a valid version gives a gray label followed by the
     * version in black; an available SDK without one gives a black message whose text depends on
     * whether the adapter is also available; an unavailable SDK gives a red message.
     */
    private SpannedString buildSdkVersionText() {
        if (adUnit.isSdkAvailable()) {
            if (StringUtils.isValidString(adUnit.getSdkVersion())) {
                final SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(StringDecoder.decode(
                        "",
                        ""
                        ), Color.GRAY
                ));
                builder.append(StringUtils.createListItemDetailSpannedString(adUnit.getSdkVersion(), Color.BLACK));
                return new SpannedString(builder);
            } else {
                return StringUtils.createListItemDetailSpannedString(StringDecoder.decode(
                        adUnit.isAdapterAvailable() ? "" : "",
                        ""
                        ), Color.BLACK
                );
            }
        } else {
            return StringUtils.createListItemDetailSpannedString(StringDecoder.decode(
                    "",
                    ""
                    ), Color.RED
            );
        }
    }

    /**
     * Mirrors the SDK line for the adapter, except that an empty version, rather than an invalid
     * one, selects the plain black message.
     */
    private SpannedString buildAdapterVersionText() {
        if (adUnit.isAdapterAvailable()) {
            if (!TextUtils.isEmpty(adUnit.getAdapterVersion())) {
                final SpannableStringBuilder builder = new SpannableStringBuilder(StringUtils.createListItemDetailSubSpannedString(StringDecoder.decode(
                        "",
                        ""
                        ), Color.GRAY
                ));
                builder.append(StringUtils.createListItemDetailSpannedString(adUnit.getAdapterVersion(), Color.BLACK));

                // When an update exists, an orange (255, 127, 0) label and the latest version in
                // black are appended after the current version on the same line.
                if (adUnit.hasAdapterUpdate()) {
                    builder.append(StringUtils.createListItemDetailSubSpannedString(StringDecoder.decode(
                            "",
                            ""
                    ), Color.rgb(255, 127, 0)));
                    builder.append(StringUtils.createListItemDetailSpannedString(adUnit.getLatestAdapterVersion(), Color.BLACK));
                }

                return new SpannedString(builder);
            } else {
                return StringUtils.createListItemDetailSpannedString(StringDecoder.decode(
                        "",
                        ""
                ), Color.BLACK);
            }
        } else {
            return StringUtils.createListItemDetailSpannedString(StringDecoder.decode(
                    "",
                    ""
                    ), Color.RED
            );
        }
    }

    @Override
    public int getPlaceholderImageRes() {
        // A positive resource id is used as is; zero or a negative value falls back to the generic
        // mediation placeholder drawable.
        int iconResid = adUnit.getIconResourceId();

        return iconResid > 0 ? iconResid : R.drawable.applovin_ic_mediation_placeholder;
    }

    @Override
    public boolean isEnabled() {
        return adUnit.getStatus() != AdUnit.AdUnitStatus.DISABLED;
    }

    @Override
    public int getAccessoryImageRes() {
        // Enabled rows show a disclosure arrow; disabled rows reuse the base class's placeholder
        // image resource instead.
        return isEnabled() ? R.drawable.applovin_ic_disclosure_arrow : super.getPlaceholderImageRes();
    }

    @Override
    public String toString() {
        return StringDecoder.decode(
                "",
                ""
        )
                + titleText + StringDecoder.decode(
                "",
                ""
        ) + detailsText + StringDecoder.decode(
                "",
                ""
        ) + adUnit + StringDecoder.decode(
                "",
                ""
        );
    }

    @Override
    public int getDisclosureButtonColor() {
        return ColorUtils.getColor(R.color.applovin_sdk_disclosureButtonColor, context);
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }
}
