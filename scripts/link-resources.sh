#!/usr/bin/env bash
# Compiles and links the app's and the AndroidX aars' resources with aapt2 into resources.ap_,
# keeping the numeric ids of the committed R classes, writes the aars' own R classes, and puts the
# aars' classes.jar contents on the main and test classpaths.
# Usage: link-resources.sh <project dir> <build dir>
set -euo pipefail
base=$1 out=$2
app=com.example.utopiainventorymanagement
zips=$out/res-zips
rm -rf "$zips" "$out/generated-sources/r"
mkdir -p "$zips" "$out/generated-sources/r" "$out/classes" "$out/test-classes"

# Pin every id of the committed R classes (styleable arrays aside).
awk -v app="$app" '
    /static final class/ { type = $5 }
    type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
        name = $4; if (type == "style") gsub("_", ".", name)
        printf "%s:%s/%s = 0x%08x\n", app, type, name, $6
    }' "$base/src/main/java/com/example/utopiainventorymanagement/R.java" \
       "$base/src/main/java/androidx/fragment/R.java" | sort -u > "$out/ids.txt"

# Unpacks an aar's classes.jar into a classes directory.
unpack_classes() {
    unzip -p "$1" classes.jar > "$out/classes.jar" && unzip -qo "$out/classes.jar" -d "$2" -x 'META-INF/*'
    rm -f "$out/classes.jar"
}

packages=() libs=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar) dir=$out/aars/$name
    rm -rf "$dir" && unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    unpack_classes "$aar" "$out/classes"
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$zips/$name.zip"
        libs+=("$zips/$name.zip")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        case $pkg in androidx.appcompat|androidx.fragment) ;; *) packages+=("$pkg") ;; esac
    fi
done
for aar in "$out"/test-aars/*.aar; do
    unpack_classes "$aar" "$out/test-classes"
done

aapt2 compile --dir "$base/src/main/res" -o "$zips/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I /usr/share/android-framework-res/framework-res.apk \
    --manifest "$base/src/main/AndroidManifest.xml" -o "$out/resources.ap_" \
    --java "$out/generated-sources/r" --auto-add-overlay --stable-ids "$out/ids.txt" \
    --custom-package androidx.appcompat --extra-packages "$extra" \
    "${libs[@]}" -R "$zips/app.zip"
