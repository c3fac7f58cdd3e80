#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR that copy-dependencies put into target/aar, puts its classes on the class path
# (target/classes), runs Debian's aapt over the app's res/ and every AAR's res/ to make R and the
# resources apk that Robolectric reads, and writes BuildConfig and Robolectric's test_config.
set -euo pipefail
root=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
gen_r=$target/generated-sources/r
mkdir -p "$unpacked" "$target/classes" "$gen_r" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=(com.telvilia com.luck.picture.lib)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes" -x "META-INF/*" 2>/dev/null || true
    # Kotlin finds top-level functions (bundleOf, ...) in a class folder only through META-INF/*.kotlin_module.
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes" -x "META-INF/*" 2>/dev/null || true; done
    # aapt v1 wants <item type="id" name="x"/> where newer AARs write <id name="x"/>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.garnevan.nt$' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen_r" --extra-packages "$extra" -F "$target/resources.ap_"

rm -f "$gen_r/com/garnevan/nt/Manifest.java"  # the first commit ships com.garnevan.nt.Manifest itself
mkdir -p "$gen_r/com/garnevan/nt"
cat > "$gen_r/com/garnevan/nt/BuildConfig.java" <<JAVA
package com.garnevan.nt;

/** Written by tools/android-build.sh, as the Android build would. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garnevan.nt";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.garnevan.nt
PROPS
