#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars and links every resource with Debian's aapt,
# so that the Kotlin and Java compilers and Robolectric see the libraries' classes, R and the app's apk.
# Usage: link.sh <basedir> <target dir>
set -euo pipefail
base=$1
target=$2
out=$target/aar
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/extra-res/values"

res_args=()
packages=()
for kind in main test; do
    dest=$target/classes
    [ "$kind" = test ] && dest=$target/test-classes
    for aar in "$target"/aars/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$out/$(basename "$aar" .aar)
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$dest"
        done
        if [ "$kind" = main ] && [ -d "$dir/res" ]; then
            res_args+=(-S "$dir/res")
            packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")")
        fi
    done
done

# aapt1 knows the API-29 framework only: ids as items, no format on android: attrs, lStar kept under a local name.
find "$out" -path '*/res/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="(android:[^"]+)" format="[^"]*"\s*\/>/<attr name="$1"\/>/g;
    s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
    s/<item name="android:lStar">[^<]*<\/item>//g;
' {} +
find "$out" -path '*/res/color*' -name '*.xml' -exec perl -pi -e 's/\s(?:android|app):lStar="[^"]*"//g' {} +

# Every @id/ that a library refers to and never declares, declared once at the lowest priority.
grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$base/src/main/res" "$out"/*/res 2>/dev/null | sed -E 's/@\+?id\///' | sort -u |
    awk 'BEGIN { print "<resources>" } { print "    <item type=\"id\" name=\"" $0 "\"/>" } END { print "</resources>" }' \
    > "$target/extra-res/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -S "$target/extra-res" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/ssqr.apk"
