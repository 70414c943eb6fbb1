#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aar, puts their classes on the class path
# (target/classes), and makes R with Debian's aapt from the app's resources and theirs.
set -e
cd "$(dirname "$0")"
out=target
res_args=()
pkgs=()
for aar in "$out"/aar/*.aar; do
  dir="$out/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

# The stand-in server's TLS key (stubs/), for the fixed https hosts that the code names
ks="$out/stub-server.jks"
[ -f "$ks" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=sales-portal.example" -keystore "$ks" -storepass stubpass -keypass stubpass \
  -ext "SAN=dns:sales-portal.example,dns:dashboard.example,dns:salesdash.example,dns:sales.example,dns:api.example,dns:reports.sales-portal.example,dns:test.devhost.example,dns:localhost,ip:127.0.0.1"
