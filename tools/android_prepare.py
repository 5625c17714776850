#!/usr/bin/env python3
"""Prepares what Maven needs to compile and test the app (run by build.sh before Maven):

1. unpacks every AAR that aars/pom.xml copied into target/aars and joins their class jars into
   target/android-libs.jar (one system-scope dependency of pom.xml);
2. rewrites the AAR resources that Debian's aapt 1 cannot read (see the steps below) and runs aapt
   over src/main/res and them: R.java for the app and every library package, and target/app.ap_
   (which also packs src/main/assets);
3. stages the sources that are in the build into target/src-main: all of src/main/java but the
   files that README.md lists between its excluded-sources markers;
4. writes com/android/tools/test_config.properties, through which Robolectric finds the manifest
   and the resources.

The code reads resource ids from its id-holder classes in unnamed/ (StringResources, ResourceIds2, ...),
whose values are fixed. Each one that the staged code reads must be pinned to that value in
src/main/res/values/public.xml: the build stops on one that is not, and
`python3 tools/android_prepare.py --update-public` writes the pins that are missing.
"""
import fnmatch, glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PACKAGE = 'com.landelor.tenminuteenglish.speakanewlanguage'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The project's own packages that read an R class of their own.
PROJECT_R_PACKAGES = [
    'com.landelor.tenminuteenglish', 'lib.module.flashcards', 'lib.module.languagereadingmodule',
    'lib.module.languagevideobook', 'lib.module.customkeyboardmodule', 'com.library.ads.langaugebubble',
    'com.helper.ads.library.core',
]


def unpack_aars():
    libs, packages = [], []
    out = os.path.join(T, 'aar')
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(out, name)
        if not os.path.isdir(d):
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            fix_resources(os.path.join(d, 'res'))
        libs += [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar')))
        manifest = open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(d, 'res')
        packages.append((package, res if os.path.isdir(res) and os.listdir(res) else None))
    merged = os.path.join(T, 'android-libs.jar')
    if not os.path.exists(merged) or os.path.getmtime(merged) < max(os.path.getmtime(l) for l in libs if os.path.exists(l)):
        seen = set()
        with zipfile.ZipFile(merged + '.tmp', 'w', zipfile.ZIP_DEFLATED) as z:
            for lib in libs:
                if not os.path.exists(lib):
                    continue
                with zipfile.ZipFile(lib) as src:
                    for info in src.infolist():
                        if info.filename not in seen and not info.is_dir():
                            seen.add(info.filename)
                            z.writestr(info, src.read(info))
        os.replace(merged + '.tmp', merged)
    return packages


def fix_resources(res):
    """The rewrites that let aapt 1 (API 29 framework) read recent AAR resources."""
    if not os.path.isdir(res):
        return
    for d in os.listdir(res):  # qualifiers for API 30 and newer
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2)
    for f in glob.glob(os.path.join(res, '*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', s)
        s = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'\s*android:lStar="[^"]*"', '', s)
        if '/layout' in f:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)


def run_aapt(packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = [p for p, _ in packages] + PROJECT_R_PACKAGES
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res'), '-A', os.path.join(ROOT, 'src/main/assets')]
    for _, res in packages:
        if res:
            cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(dict.fromkeys(extra)), '-J', gen, '-F', os.path.join(T, 'app.ap_')]
    subprocess.run(cmd, check=True)
    for f in glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True):
        s = open(f, encoding='utf-8').read()
        m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);', s)
        if m and 'ColorStateListItem_android_lStar' not in s:
            s = s.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar=%s;' % (m.group(1) or '', m.group(2)))
            open(f, 'w', encoding='utf-8').write(s)


def excluded_patterns():
    readme = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read()
    block = readme.split('<!-- excluded-sources:begin -->')[1].split('<!-- excluded-sources:end -->')[0]
    patterns = []
    for item in re.split(r'\n(?=- )', block.strip()):  # an item may go on over indented lines
        patterns += re.findall(r'`([^`]+)`', item.split(': ')[0])
    return patterns


def is_excluded(path, patterns):
    """Patterns apply in order, as in .gitignore: one that starts with ! brings files back in."""
    excluded = False
    for p in patterns:
        if p.startswith('!'):
            if excluded and fnmatch.fnmatch(path, p[1:]):
                excluded = False
        elif fnmatch.fnmatch(path, p):
            excluded = True
    return excluded


def stage_sources():
    out = os.path.join(T, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    patterns = excluded_patterns()
    src = os.path.join(ROOT, 'src/main/java')
    for dirpath, _, files in os.walk(src):
        for f in files:
            path = os.path.relpath(os.path.join(dirpath, f), ROOT)
            if is_excluded(path, patterns):
                continue
            dest = os.path.join(out, os.path.relpath(os.path.join(dirpath, f), src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(os.path.join(dirpath, f), dest)


# Each id-holder class in unnamed/ and the resource type of its values.
HOLDERS = {
    'ViewIds': 'id', 'ViewIds2': 'id', 'ViewIds3': 'id', 'ViewIds4': 'id', 'ResourceIds2': 'id',
    'AboutLibIds': 'id', 'ResourceIds': 'raw', 'StringResources': 'string', 'StringIds2': 'string',
    'AndroidxStartupIds': 'string', 'DrawableRes': 'drawable', 'LangBubbleIds': 'drawable',
    'DimensionResourceIds': 'dimen', 'ColorIds': 'color', 'LayoutIds': 'layout',
    'AppResourceIds': 'layout', 'BubbleStringIds': 'layout', 'FontResIds': 'font',
}
# AnimationIds is left out: its anim ids have type 0x01, which aapt 1 keeps for attr ("First type is
# not attr"), so they can't be pinned; code reads R.anim for them instead.
PUBLIC = os.path.join(ROOT, 'src/main/res/values/public.xml')


def holder_reads():
    """(type, name) -> id of every holder field that the staged sources read."""
    values = {}
    for holder, rtype in HOLDERS.items():
        src = open(os.path.join(ROOT, 'src/main/java/unnamed', holder + '.java'), encoding='utf-8').read()
        for name, v in re.findall(r'public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', src):
            values[(holder, name)] = (rtype, name, int(v, 0))
    reads = {}
    roots = [os.path.join(T, 'src-main'), os.path.join(ROOT, 'stubs', 'java')]
    pattern = re.compile(r'\b(%s)\.(\w+)' % '|'.join(HOLDERS))
    for root in roots:
        for dirpath, _, files in os.walk(root):
            for f in files:
                if f.split('.')[0] in HOLDERS:
                    continue
                for holder, name in pattern.findall(open(os.path.join(dirpath, f), encoding='utf-8').read()):
                    if (holder, name) in values:
                        rtype, name, v = values[(holder, name)]
                        reads[(rtype, name)] = v
    return reads


def check_public(update):
    pinned = {}
    text = open(PUBLIC, encoding='utf-8').read() if os.path.exists(PUBLIC) else '<resources>\n</resources>\n'
    for rtype, name, v in re.findall(r'<public type="(\w+)" name="(\w+)" id="(0x[0-9a-f]+)"', text):
        pinned[(rtype, name)] = int(v, 16)
    missing = {k: v for k, v in holder_reads().items() if pinned.get(k) != v}
    if not missing:
        return
    if not update:
        sys.exit('Holder ids read by the code but not pinned in src/main/res/values/public.xml '
                 '(python3 tools/android_prepare.py --update-public):\n' +
                 '\n'.join('  %s/%s = 0x%08x' % (k[0], k[1], v) for k, v in sorted(missing.items())))
    pinned.update(missing)
    lines = ['    <public type="%s" name="%s" id="0x%08x" />' % (k[0], k[1], v) for k, v in sorted(pinned.items())]
    # aapt 1 takes a pinned id only when a values file declares it.
    lines += ['    <item type="id" name="%s" />' % k[1] for k in sorted(pinned) if k[0] == 'id']
    with open(PUBLIC, 'w', encoding='utf-8') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- The ids that the code reads from its id-holder classes '
                'in unnamed/, pinned to their values (tools/android_prepare.py). -->\n<resources>\n'
                + '\n'.join(lines) + '\n</resources>\n')


def write_test_config():
    d = os.path.join(T, 'generated-test-resources', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'app.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    stage_sources()
    check_public('--update-public' in sys.argv)
    packages = unpack_aars()
    run_aapt(packages)
    write_test_config()
