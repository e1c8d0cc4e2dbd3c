#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar-files (classes into
# target/classes), links src/main/res with their res/ through Debian's aapt into target/resources.ap_
# and the R classes, and writes the config through which Robolectric finds the app's resources.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R packages that the code imports besides the app's own and the AARs'.
CODE_PACKAGES="com.applovin.sdk com.tradplus.ads com.tradplus.ads.core com.tradplus.ads.ironsource com.tradplus.ads.facebook com.tradplus.crosspro"
rm -rf "$T/aar" "$T/ids" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=() packages=($CODE_PACKAGES)
for aar in "$T"/aar-files/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # Resources for API 30 and later name what the API 29 framework lacks.
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9].*' -exec rm -rf {} +
  # aapt v1 and the API 29 framework know neither android:lStar (API 31) nor <id name="x"/>, nor
  # a format given again to an android: attribute, nor a fraction written as a dimen; ids that layouts name before they define get
  # declared in target/ids.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e '/android:lStar/d' \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$T/ids/values"
{ echo '<resources>'
  grep -rhoE '"@id/[A-Za-z0-9_]+"' src/main/res "$T"/aar/*/res | sort -u | sed -E 's#"@id/(.*)"#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/ids/values/ids.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -S "$T/ids" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)"
# With android:lStar dropped, ColorStateListItem keeps the library's own app:lStar, which androidx.core
# reads when android:lStar is absent: its index stands for both (Material's views inflate their colours).
find "$T/generated-sources/r" -name R.java -exec sed -i \
  -e 's#^\(\s*public static final int ColorStateListItem_\)lStar = \([0-9]*\);#&\n\1android_lStar = \2;#' {} +
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.download.center.goodtool
PROPS
# The pom's excludes drop both copies of these two R classes (the first commit's short ones and aapt's): aapt's are built here.
javac -nowarn --release 17 -d "$T/classes" "$T/generated-sources/r/androidx/lifecycle/runtime/R.java" "$T/generated-sources/r/androidx/recyclerview/R.java"
