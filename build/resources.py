#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt (v1, framework API 29).

Library AARs carry resources written for aapt2 and newer framework levels; each is copied once
into <out>/aar-res/ with a small text pass that aapt v1 accepts (macros inlined, <id> as items,
attrs and references newer than the framework dropped or made local), then one aapt run makes
R.java for com.opomah.app and every library package, R.txt, and the resource APK Robolectric reads.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

ap = argparse.ArgumentParser()
for a in ("app-res", "manifest", "assets", "aars", "framework", "out", "r-src"):
    ap.add_argument("--" + a, required=True)
args = ap.parse_args()
out = args.out

# Extra packages whose R classes the code reads besides the libraries' own.
EXTRA_PACKAGES = ["com.appsflyer", "elritix.io.component", "app.framework.common", "group.deny.ad.admob"]


def framework_public():
    """Public resource names ("type/name") of the framework that aapt links against."""
    cache = os.path.join(out, "framework-public.txt")
    if os.path.exists(cache) and os.path.getmtime(cache) > os.path.getmtime(args.framework):
        return set(open(cache).read().split())
    dump = subprocess.run(["aapt", "dump", "--values", "resources", args.framework],
                          capture_output=True, text=True).stdout
    names = set(m.group(1) for m in re.finditer(
        r"spec resource 0x01[0-9a-f]{6} android:([a-z]+/[A-Za-z_0-9.]+): flags=0x4", dump))
    os.makedirs(out, exist_ok=True)
    open(cache, "w").write("\n".join(sorted(names)))
    return names


FW = framework_public()
FW_ATTRS = {n.split("/", 1)[1] for n in FW if n.startswith("attr/")}
local_attrs = set()
macros = {}
fraction_dimens = set()


def fw_ref_ok(kind, name):
    return f"{kind}/{name}" in FW


def fix_android_refs(text, in_values):
    # @android:type/name that API 29 lacks: colours become a plain grey, others are left to the caller.
    def ref(m):
        kind, name = m.group(1), m.group(2)
        if fw_ref_ok(kind, name):
            return m.group(0)
        if kind == "color":
            return "#ff808080"
        return m.group(0)
    return re.sub(r"@android:([a-z]+)/([A-Za-z_0-9.]+)", ref, text)


def patch_values(text):
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>.*?</macro>", "", text, flags=re.S)
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z_0-9.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)

    def attr(m):
        body = m.group(1)
        n = re.search(r'name="android:([A-Za-z_0-9]+)"', body)
        if not n:
            return m.group(0)
        name = n.group(1)
        body = re.sub(r"\s*format=\"[^\"]*\"", "", body)
        if name not in FW_ATTRS:
            local_attrs.add(name)
            body = body.replace(f'name="android:{name}"', f'name="android_{name}"')
        return f"<attr{body}"
    text = re.sub(r"<attr(\s[^>]*)", attr, text)

    def item(m):
        name = m.group(1)
        return m.group(0) if name in FW_ATTRS else ""
    text = re.sub(r"<item\s+name=\"android:([A-Za-z_0-9]+)\"[^>]*?(?:/>|>.*?</item>)", item, text, flags=re.S)

    def bad_attr_ref(m):
        return "" if m.group(1) not in FW_ATTRS else m.group(0)
    text = re.sub(r"<item\s[^>]*>\s*\?(?:android:attr/|android:)([A-Za-z_0-9]+)\s*</item>", bad_attr_ref, text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>",
                  r'<item name="\1" type="fraction">\2</item>', text)
    text = re.sub(r"@dimen/([A-Za-z_0-9.]+)",
                  lambda m: "@fraction/" + m.group(1) if m.group(1) in fraction_dimens else m.group(0), text)
    text = fix_android_refs(text, True)

    def nonpublic_item(m):
        kind, name = m.group(1), m.group(2)
        return m.group(0) if fw_ref_ok(kind, name) else ""
    text = re.sub(r"<item\s[^>]*>\s*@android:([a-z]+)/([A-Za-z_0-9.]+)\s*</item>", nonpublic_item, text)
    return text


def patch_xml(text):
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z_0-9.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"\"@id/", "\"@+id/", text)

    def attr(m):
        return m.group(0) if m.group(1) in FW_ATTRS else ""
    text = re.sub(r"\s+android:([A-Za-z_0-9]+)=\"[^\"]*\"", attr, text)
    text = fix_android_refs(text, False)

    def ref_attr(m):
        val = m.group(2)
        r = re.match(r"\?(?:android:attr/|android:)([A-Za-z_0-9]+)", val)
        if r and r.group(1) not in FW_ATTRS:
            return ""
        r = re.match(r"@android:([a-z]+)/([A-Za-z_0-9.]+)", val)
        if r and not fw_ref_ok(r.group(1), r.group(2)):
            return ""
        return m.group(0)
    text = re.sub(r"\s+([A-Za-z_0-9]+:[A-Za-z_0-9]+)=\"([^\"]*)\"", ref_attr, text)
    return text


def prepare_aars():
    aar_res = os.path.join(out, "aar-res")
    dirs = []
    names = sorted(d for d in os.listdir(args.aars) if os.path.isdir(os.path.join(args.aars, d)))
    # Macros first: they may be used by another library's values.
    for d in names:
        vals = os.path.join(args.aars, d, "res", "values")
        if os.path.isdir(vals):
            for f in os.listdir(vals):
                t = open(os.path.join(vals, f), encoding="utf-8").read()
                for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>(.*?)</macro>", t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
                fraction_dimens.update(re.findall(r"<dimen\s+name=\"([^\"]+)\"\s*>\s*-?[0-9.]+%p?\s*</dimen>", t))
    packages = []
    for d in names:
        src = os.path.join(args.aars, d)
        man = os.path.join(src, "AndroidManifest.xml")
        if os.path.exists(man):
            m = re.search(r"package=\"([^\"]+)\"", open(man, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        res = os.path.join(src, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        dst = os.path.join(aar_res, d, "res")
        dirs.append(dst)
        stamp = os.path.join(aar_res, d, ".done")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(os.path.join(aar_res, d), ignore_errors=True)
        for root, _, files in os.walk(res):
            rel = os.path.relpath(root, res)
            os.makedirs(os.path.join(dst, rel), exist_ok=True)
            values = os.path.basename(root).startswith("values")
            for f in files:
                s, t = os.path.join(root, f), os.path.join(dst, rel, f)
                if f.endswith(".xml"):
                    x = open(s, encoding="utf-8").read()
                    open(t, "w", encoding="utf-8").write(patch_values(x) if values else patch_xml(x))
                else:
                    shutil.copyfile(s, t)
        open(stamp, "w").close()
    # Local stand-ins for styleable attrs newer than the framework (same R field names).
    known = os.path.join(aar_res, "local-attrs.txt")
    if os.path.exists(known):
        local_attrs.update(open(known).read().split())
    open(known, "w").write("\n".join(sorted(local_attrs)))
    compat = os.path.join(aar_res, "_compat", "res", "values")
    os.makedirs(compat, exist_ok=True)
    with open(os.path.join(compat, "attrs.xml"), "w") as f:
        f.write("<resources>\n")
        for a in sorted(local_attrs):
            f.write(f'  <attr name="android_{a}" format="reference|string|color|dimension|boolean|integer|float|fraction"/>\n')
        f.write("</resources>\n")
    dirs.append(os.path.dirname(compat))
    return dirs, packages


aar_dirs, packages = prepare_aars()
packages = sorted(set(packages + EXTRA_PACKAGES) - {"com.opomah.app"})
shutil.rmtree(args.r_src, ignore_errors=True)
os.makedirs(args.r_src, exist_ok=True)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch", "--no-version-vectors",
       "-M", args.manifest, "-I", args.framework, "-J", args.r_src,
       "--extra-packages", ":".join(packages),
       "--output-text-symbols", out, "-F", os.path.join(out, "resources.ap_")]
if os.path.isdir(args.app_res):
    cmd += ["-S", args.app_res]
for d in aar_dirs:
    cmd += ["-S", d]
if os.path.isdir(args.assets):
    cmd += ["-A", args.assets]
r = subprocess.run(cmd)
sys.exit(r.returncode)
