#!/usr/bin/env bash
# Build-time Android preparation, run by exec-maven-plugin in generate-sources.
#   usage: android-prep.sh <project basedir> <project build dir> <app package> <java executable> [<skip-res globs>] [<runtime-only globs>]
#   <skip-res globs>: space-separated globs of AAR names (<groupId>.<artifactId>-<version>) whose res/ is NOT given to
#   aapt (their classes and their R class still are): for AndroidX AARs whose resources duplicate the support
#   library's (androidx.core:core 1.0.0 = support-compat 28.0.0; aapt fails on the twice-defined enum attrs
#   fontStyle, fontProviderFetchStrategy, ...). Their R class is generated from the support library's same-named
#   resources.
#   <runtime-only globs>: AARs whose classes go to <build dir>/runtime-classes (on the test class path only, see
#   surefire additionalClasspathElements) instead of <build dir>/classes, so kotlinc/javac do not see them: with
#   androidx.fragment.app.Fragment on the compile class path, kotlin-android-extensions binds kotlinx.android.synthetic
#   to the AndroidX Fragment instead of android.support.v4.app.Fragment.
# Needs: Debian packages aapt + android-framework-res, unzip.
# Input : <build dir>/aar/*.aar  (every AAR, copied there by maven-dependency-plugin:copy-dependencies)
# Output: <build dir>/main-java/**             the sources to compile
#         <build dir>/classes/**                 classes.jar + libs/*.jar of every AAR
#         <build dir>/generated-sources/aapt/**  R.java for the app package and every AAR package
#         <build dir>/android/resources.ap_      compiled resources + manifest + assets (for Robolectric)
#         <build dir>/kotlin-plugin/kotlin-android-extensions-patched.jar  (-Xplugin for kotlin-maven-plugin)
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 JAVA=${4:-java} SKIP_RES=${5:-} RUNTIME_ONLY=${6:-}
RUNTIME_CLASSES=$OUT/runtime-classes
read -r -a SKIP_RES_GLOBS <<< "$SKIP_RES"          # split on blanks without expanding the globs against the cwd
read -r -a RUNTIME_ONLY_GLOBS <<< "$RUNTIME_ONLY"
AAR_DIR=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/aapt
ANDROID_OUT=$OUT/android
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$RUNTIME_CLASSES" "$GEN" "$ANDROID_OUT"

# The sources that the compilers see: src/main/java less the first-commit files that stay out of the build
# (tools/excluded-sources.txt, one path below src/main/java a line; README says why each stays out).
rm -rf "$OUT/main-java"
cp -r "$BASE/src/main/java" "$OUT/main-java"
grep -v '^\s*\(#\|$\)' "$BASE/tools/excluded-sources.txt" | while read -r f; do rm -f "$OUT/main-java/$f"; done

# 0. kotlin-android-extensions is published for kotlin-compiler-embeddable (shaded org.jetbrains.kotlin.com.intellij);
#    kotlin-maven-plugin runs kotlin-compiler (plain com.intellij): rewrite the class references, and turn its
#    "no longer supported" ERROR into a WARNING (see tools/PatchKotlinAndroidExtensions.java).
KP=$OUT/kotlin-plugin
if [ ! -f "$KP/kotlin-android-extensions-patched.jar" ] || [ "$KP/kotlin-android-extensions.jar" -nt "$KP/kotlin-android-extensions-patched.jar" ]; then
  "$JAVA" -cp "$KP/asm/*" "$BASE/tools/PatchKotlinAndroidExtensions.java" \
      "$KP/kotlin-android-extensions.jar" "$KP/kotlin-android-extensions-patched.jar"
fi

# unpack every AAR to target/aar-unpacked/<groupId>.<artifactId>-<version>/ (again only when the .aar is newer)
UNPACKED=$OUT/aar-unpacked
AARS=()
for a in "$AAR_DIR"/*.aar; do
  [ -f "$a" ] || continue
  d=$UNPACKED/$(basename "$a" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    touch "$d/.unpacked"
  fi
  AARS+=("$d")
done

res_args=()
pkgs=()
for d in "${AARS[@]}"; do
  # 1. classes: classes.jar and libs/*.jar into target/classes (every build: ~1 s, and survives a deleted target/classes)
  dest=$CLASSES
  for g in "${RUNTIME_ONLY_GLOBS[@]}"; do [[ $(basename "$d") == $g ]] && dest=$RUNTIME_CLASSES; done
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest"
  done
  # 2. resources: res dir as a lower-priority overlay; R class for the AAR's package if it has symbols
  skip=
  for g in "${SKIP_RES_GLOBS[@]}"; do [[ $(basename "$d") == $g ]] && skip=1; done
  if [ -z "$skip" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$PKG" ] && pkgs+=("$pkg")
  fi
done

assets_args=()
[ -d "$APP_ASSETS" ] && assets_args=(-A "$APP_ASSETS")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" "${res_args[@]}" \
  "${assets_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$ANDROID_OUT/resources.ap_"
