#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (and target/aar-test for the tests), then runs
# Debian's aapt over the app's resources and theirs: R classes, target/resources.ap_, and the
# config that tells Robolectric where both are.
set -e
shopt -s nullglob
cd "$(dirname "$0")/.."
T=target
res=()
packages=()
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/tmp
for aar in $T/aar/*.aar $T/aar-test/*.aar; do
    dir=$T/aars/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    out=$T/classes
    case $aar in $T/aar-test/*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$out" = $T/classes ] && [ -d "$dir/res" ]; then
        # aapt v1 does not know aapt2's <id name=...> shorthand.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
