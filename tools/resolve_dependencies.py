#!/usr/bin/env python3
"""Resolves the Android dependency graph into the flat lists kept in the POMs (run by hand when versions change).

Maven cannot resolve the graph as published (androidx's exact version ranges, AARs named without their type,
Kotlin Multiplatform roots). This script reads each module's Gradle metadata (.module, else the .pom) from Maven
Central, follows the Android/JVM variant, lets the highest version win as Gradle does (pins win over all), applies
dependency constraints, and writes every artifact with its real type between the markers of
android-libs/pom.xml (main) and pom.xml (test only).

    python3 tools/resolve_dependencies.py
"""
import json, os, re, sys, urllib.request
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
CACHE = os.path.expanduser('~/.cache/resolve-dependencies')
TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))

MAIN = '''
org.jetbrains.kotlin:kotlin-stdlib:2.4.21
org.jetbrains.kotlin:kotlin-reflect:2.4.21
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2
org.jetbrains.kotlinx:kotlinx-coroutines-rx3:1.10.2
org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0
androidx.core:core-ktx:1.16.0
androidx.core:core-splashscreen:1.0.1
androidx.appcompat:appcompat:1.7.1
androidx.activity:activity-compose:1.10.1
androidx.activity:activity-ktx:1.10.1
androidx.fragment:fragment-ktx:1.8.9
androidx.lifecycle:lifecycle-runtime-ktx:2.9.4
androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.4
androidx.lifecycle:lifecycle-process:2.9.4
androidx.lifecycle:lifecycle-livedata:2.9.4
androidx.lifecycle:lifecycle-runtime-compose:2.9.4
androidx.lifecycle:lifecycle-viewmodel-compose:2.9.4
androidx.savedstate:savedstate-ktx:1.3.3
androidx.recyclerview:recyclerview:1.4.0
androidx.media:media:1.7.1
androidx.viewpager2:viewpager2:1.1.0
androidx.webkit:webkit:1.14.0
com.google.android.play:app-update:2.1.0
com.google.android.play:review:2.0.2
org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.10.2
com.google.android.gms:play-services-base:18.5.0
com.google.firebase:firebase-messaging:25.0.1
com.google.firebase:firebase-crashlytics:19.3.0
com.google.android.datatransport:transport-runtime:3.3.0
androidx.browser:browser:1.8.0
androidx.work:work-runtime-ktx:2.11.2
androidx.constraintlayout:constraintlayout:2.2.1
androidx.compose.ui:ui-android:1.11.4
androidx.compose.ui:ui-tooling-preview-android:1.11.4
androidx.compose.foundation:foundation-android:1.11.4
androidx.compose.runtime:runtime-android:1.11.4
androidx.compose.material3:material3-android:1.4.0
androidx.compose.material:material-icons-core-android:1.7.8
androidx.compose.material:material-icons-extended-android:1.7.8
androidx.compose.material:material-ripple-android:1.8.1
com.google.android.material:material:1.13.0
io.insert-koin:koin-android:4.1.1
io.insert-koin:koin-androidx-compose:4.1.1
io.insert-koin:koin-android-compat:4.1.1
io.insert-koin:koin-androidx-workmanager:4.1.1
io.insert-koin:koin-core-jvm:4.1.1
io.insert-koin:koin-annotations-jvm:2.3.1
org.orbit-mvi:orbit-core-jvm:12.0.0
org.orbit-mvi:orbit-viewmodel-android:12.0.0
org.orbit-mvi:orbit-compose-android:12.0.0
io.arrow-kt:arrow-core-jvm:2.2.3
io.reactivex.rxjava3:rxjava:3.1.12
io.reactivex.rxjava3:rxandroid:3.0.2
com.uber.autodispose2:autodispose:2.2.1
com.uber.autodispose2:autodispose-android:2.1.1
com.uber.autodispose2:autodispose-androidx-lifecycle:2.1.1
joda-time:joda-time:2.14.0
com.jakewharton.timber:timber:5.0.1
com.github.bumptech.glide:glide:5.0.5
com.github.bumptech.glide:compose:1.0.0-beta08
com.fasterxml.jackson.core:jackson-annotations:2.20
com.fasterxml.jackson.core:jackson-databind:2.20.0
com.fasterxml.jackson.datatype:jackson-datatype-joda:2.20.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.retrofit2:retrofit:3.0.0
com.squareup.retrofit2:converter-jackson:3.0.0
com.squareup.retrofit2:converter-scalars:3.0.0
com.squareup.retrofit2:adapter-rxjava3:3.0.0
org.slf4j:slf4j-api:2.0.17
io.ktor:ktor-client-core-jvm:3.3.3
app.cash.zipline:zipline-android:1.24.0
app.cash.sqldelight:runtime-jvm:2.1.0
app.cash.sqldelight:android-driver:2.1.0
androidx.datastore:datastore-preferences:1.1.7
com.google.protobuf:protobuf-javalite:4.33.5
'''
TEST = '''
org.robolectric:robolectric:4.18.1
junit:junit:4.13.2
androidx.test:core:1.6.1
androidx.test:monitor:1.7.2
androidx.test.ext:junit:1.2.1
androidx.compose.ui:ui-test-junit4-android:1.11.4
androidx.compose.ui:ui-test-manifest:1.11.4
'''
PINS = {
    'org.robolectric:nativeruntime-dist-compat': '1.0.19',
    'org.jetbrains.kotlin:kotlin-stdlib': '2.4.21',
    'org.jetbrains.kotlin:kotlin-stdlib-jdk7': '2.4.21',
    'org.jetbrains.kotlin:kotlin-stdlib-jdk8': '2.4.21',
    'org.jetbrains.kotlin:kotlin-reflect': '2.4.21',
    'androidx.sqlite:sqlite': '2.5.0',
    'androidx.sqlite:sqlite-framework': '2.5.0',
}
# compose 1.11 and lifecycle 2.9 are the newest that compile SDK 35 takes: every artifact of these groups is held there
GROUP_PINS = {
    'androidx.lifecycle': '2.9.4',
    'androidx.compose.ui': '1.11.4',
    'androidx.compose.foundation': '1.11.4',
    'androidx.compose.runtime': '1.11.4',
    'androidx.compose.animation': '1.11.4',
}
# provided by the Robolectric android-all jar or unused on Android
SKIP = {'org.robolectric:android-all-instrumented', 'com.google.guava:listenablefuture'}


def fetch(path):
    local = os.path.join(CACHE, path)
    if os.path.exists(local):
        return open(local, 'rb').read() or None
    os.makedirs(os.path.dirname(local), exist_ok=True)
    try:
        data = urllib.request.urlopen(f'{REPO}/{path}', timeout=60).read()
    except Exception:
        data = b''
    open(local, 'wb').write(data)
    return data or None


def base_path(g, a, v):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"


def vkey(v):
    parts = re.findall(r'\d+|[a-zA-Z]+', v)
    order = {'snapshot': -5, 'dev': -4, 'alpha': -3, 'a': -3, 'beta': -2, 'b': -2, 'rc': -1, 'cr': -1, 'm': -3}
    key = []
    for p in parts:
        if p.isdigit():
            key.append((1, int(p)))
        else:
            key.append((0, order.get(p.lower(), -6)))
    return key + [(0, 0)]


def newer(a, b):
    return vkey(a) > vkey(b)


class Pom:
    def __init__(self, g, a, v):
        data = fetch(base_path(g, a, v) + '.pom')
        if data is None:
            raise SystemExit(f'no POM for {g}:{a}:{v}')
        root = ET.fromstring(re.sub(rb'\sxmlns="[^"]+"', b'', data, count=1))
        self.props = {}
        self.managed = {}
        parent = root.find('parent')
        if parent is not None:
            p = Pom(parent.findtext('groupId'), parent.findtext('artifactId'), parent.findtext('version'))
            self.props.update(p.props)
            self.managed.update(p.managed)
        self.g = root.findtext('groupId') or parent.findtext('groupId')
        self.v = root.findtext('version') or parent.findtext('version')
        self.packaging = root.findtext('packaging') or 'jar'
        self.props.update({'project.version': self.v, 'project.groupId': self.g, 'pom.version': self.v})
        props = root.find('properties')
        if props is not None:
            for p in props:
                self.props[p.tag] = (p.text or '').strip()
        for d in root.findall('dependencyManagement/dependencies/dependency'):
            dg, da, dv = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId')), self.sub(d.findtext('version') or '')
            if d.findtext('scope') == 'import':
                self.managed.update(Pom(dg, da, dv).managed)
            else:
                self.managed[(dg, da)] = dv
        self.deps = []
        for d in root.findall('dependencies/dependency'):
            if d.findtext('optional') == 'true' or (d.findtext('scope') or 'compile') not in ('compile', 'runtime'):
                continue
            dg, da = self.sub(d.findtext('groupId')), self.sub(d.findtext('artifactId'))
            dv = self.sub(d.findtext('version') or self.managed.get((dg, da), ''))
            self.deps.append((dg, da, dv))

    def sub(self, s):
        for _ in range(5):
            s = re.sub(r'\$\{([^}]+)\}', lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s.strip()


def plain_version(spec):
    if not spec:
        return None
    v = spec.get('strictly') or spec.get('requires') or spec.get('prefers')
    if v and v[0] in '[(':
        v = v[1:-1].split(',')[0] or v[1:-1].split(',')[1]
    return v


def score(variant):
    at = variant.get('attributes', {})
    if at.get('org.gradle.category', 'library') != 'library' or at.get('org.gradle.usage') != 'java-runtime':
        return -1
    platform = at.get('org.jetbrains.kotlin.platform.type')
    env = at.get('org.gradle.jvm.environment')
    s = 1
    if platform == 'androidJvm' or env == 'android':
        s = 3
    elif platform == 'jvm' or env == 'standard-jvm' or platform is None:
        s = 2
    elif platform:
        return -1
    if at.get('com.android.build.api.attributes.BuildTypeAttr') not in (None, 'release'):
        return -1
    return s


def metadata(g, a, v):
    """(type or None, dependencies [(g, a, v)], constraints [(g, a, v)])"""
    data = fetch(base_path(g, a, v) + '.module')
    if data:
        module = json.loads(data)
        variants = [x for x in module.get('variants', []) if score(x) > 0]
        for best in sorted(variants, key=score, reverse=True):
            if 'available-at' in best:
                at = best['available-at']
                if not fetch(base_path(at['group'], at['module'], at['version']) + '.pom'):
                    continue  # not published on Maven Central: the next variant (JVM after Android)
                return None, [(at['group'], at['module'], at['version'])], []
            deps, managed = [], {}
            for d in best.get('dependencies', []):
                if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                    managed.update(bom(d['group'], d['module'], plain_version(d.get('version'))))
            for d in best.get('dependencies', []):
                if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                    continue
                dv = plain_version(d.get('version')) or managed.get((d['group'], d['module']))
                if dv:
                    deps.append((d['group'], d['module'], dv))
            cons = [(c['group'], c['module'], plain_version(c.get('version')))
                    for c in best.get('dependencyConstraints', []) if plain_version(c.get('version'))]
            files = best.get('files', [])
            kind = files[0]['url'].rsplit('.', 1)[-1] if files else None
            if files and files[0]['url'].startswith(f'{a}-{v}-'):  # e.g. android-driver-2.1.0-release.aar
                CLASSIFIERS[(g, a)] = files[0]['url'].rsplit('.', 1)[0][len(f'{a}-{v}-'):]
            return kind, deps, cons
    pom = Pom(g, a, v)
    kind = {'bundle': 'jar', 'aar': 'aar', 'pom': None}.get(pom.packaging, 'jar')
    return kind, [d for d in pom.deps if d[2]], []


def bom(g, a, v):
    """The versions a platform (BOM) names, for dependencies that give none."""
    data = fetch(base_path(g, a, v) + '.module')
    if data:
        managed = {}
        for variant in json.loads(data).get('variants', []):
            for c in variant.get('dependencyConstraints', []):
                managed[(c['group'], c['module'])] = plain_version(c.get('version'))
        return managed
    return Pom(g, a, v).managed


def pinned(g, a, v):
    return PINS.get(f'{g}:{a}') or GROUP_PINS.get(g) or v


def resolve(roots):
    versions = {}
    for g, a, v in roots:
        versions[(g, a)] = pinned(g, a, v)
    cache = {}
    while True:
        changed = False
        seen, queue, constraints = {}, [(g, a) for g, a, _ in roots], []
        while queue:
            ga = queue.pop()
            if ga in seen or f'{ga[0]}:{ga[1]}' in SKIP:
                continue
            key = (ga, versions[ga])
            if key not in cache:
                cache[key] = metadata(ga[0], ga[1], versions[ga])
            kind, deps, cons = cache[key]
            seen[ga] = kind
            constraints += cons
            for g, a, v in deps:
                v = pinned(g, a, v)
                if (g, a) not in versions or newer(v, versions[(g, a)]):
                    versions[(g, a)] = v
                    changed = True
                queue.append((g, a))
        for g, a, v in constraints:
            if (g, a) in seen and newer(pinned(g, a, v), versions[(g, a)]):
                versions[(g, a)] = pinned(g, a, v)
                changed = True
        if not changed:
            return {ga: (versions[ga], kind) for ga, kind in seen.items() if kind}, versions


def parse(text):
    return [tuple(line.split(':')) for line in text.split() if line]


CLASSIFIERS = {}


def xml(artifacts, scope=None, indent='        '):
    out = []
    for (g, a), (v, kind) in sorted(artifacts.items()):
        out.append(f'{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   + (f'<type>{kind}</type>' if kind != 'jar' else '')
                   + (f'<classifier>{CLASSIFIERS[(g, a)]}</classifier>' if (g, a) in CLASSIFIERS else '')
                   + (f'<scope>{scope}</scope>' if scope else '')
                   + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    return '\n'.join(out)


def write(path, marker, body):
    text = open(path).read()
    begin, end = f'<!-- {marker}: begin -->', f'<!-- {marker}: end -->'
    i, j = text.index(begin) + len(begin), text.index(end)
    indent = text[text.rindex('\n', 0, j) + 1:j]
    open(path, 'w').write(text[:i] + '\n' + body + '\n' + indent + text[j:])


if __name__ == '__main__':
    main_roots, test_roots = parse(MAIN), parse(TEST)
    everything, versions = resolve(main_roots + test_roots)
    main, _ = resolve([(g, a, versions[(g, a)]) for g, a, _ in main_roots])
    main = {ga: everything[ga] for ga in main}
    test = {ga: x for ga, x in everything.items() if ga not in main}
    write(os.path.join(TOP, 'android-libs/pom.xml'), 'resolved main dependencies', xml(main))
    write(os.path.join(TOP, 'pom.xml'), 'resolved test dependencies', xml(test, 'test'))
    print(f'{len(main)} main and {len(test)} test artifacts', file=sys.stderr)
