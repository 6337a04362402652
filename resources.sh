#!/usr/bin/env bash
# Does what an Android build does before javac: puts each AAR's classes into target/classes (an APK
# holds them all too), makes R.java for the app and every AAR package and the resource APK with
# Debian's aapt, and tells Robolectric where they are. Maven runs it after copying the AARs.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res) pkgs=()
for a in "$t"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  # aapt2's <id name="x"/> is <item name="x" type="id"/> for aapt
  [ -d "$d/res" ] && res+=(-S "$d/res") \
    && find "$d/res" -path '*/values*.xml' -exec sed -i 's|<id name=\("[^"]*"\)/>|<item name=\1 type="id"/>|' {} +
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
# aapt reads android-all 14 for the platform's resources: Debian's framework-res lacks android:lStar.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$t/android-all-14.jar" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$t/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.launcher.galaxys20.ultra
END
