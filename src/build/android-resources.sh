#!/usr/bin/env bash
# Called by the build (pom.xml, phase generate-sources) with the project and build folders.
# Maven puts no AAR on a class path, so this unpacks each AAR that the dependency plugin copied to
# target/aars/<scope>/, puts its classes into target/classes (or target/test-classes for test
# scope), and runs Debian's aapt over the app's res and the AARs' res. aapt writes R for the app
# and for each AAR's package, and target/resources.ap_, the resource APK that Robolectric loads
# through com/android/tools/test_config.properties.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$target/aars/.unpacked

res=()
packages=()
for aar in "$aars"/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    dir=${aar%.aar}
    case $scope in
        test) classes=$target/test-classes ;;
        *) classes=$target/classes ;;
    esac
    if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ] || [ ! -d "$classes" ]; then
        rm -rf "$dir"
        mkdir -p "$dir" "$classes"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then (cd "$classes" && jar xf "$jar"); fi
        done
    fi
    # androidx.core only lends its classes (Fresco needs them); its res would clash with the
    # support library's, which hold the same attributes.
    if [ "$scope" = compile ] && [ "$(basename "$aar")" != androidx.core.core-1.0.0.aar ]; then
        if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
touch "$stamp"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
