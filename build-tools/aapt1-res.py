"""Rewrites a library's res folder into the form that Debian's aapt (framework API 29) reads:
drops android:lStar, puts each <macro>'s value where it is named, drops the format of
framework attributes, lets layouts name ids before they are declared, writes <id name=".."/> as <item type="id" .../>, and
keeps one of each attribute that a declare-styleable lists twice."""
import os, re, sys

macros = {}
for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith('.xml'):
            text = open(os.path.join(root, name), encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', text))


def expand(match):
    value = macros[match.group(1)]
    return expand(re.match(r'@macro/(\w+)', value)) if value.startswith('@macro/') else value


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if not name.endswith('.xml'):
            continue
        path = os.path.join(root, name)
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        new = re.sub(r'<attr name="android:lStar"\s*/>', '', new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
        new = re.sub(r'\s*<macro\b.*?</macro>', '', new, flags=re.S)
        new = re.sub(r'@macro/(\w+)', expand, new)
        new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
        if os.path.basename(root).startswith('layout'):
            new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>',
                     r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', new)

        def dedupe(match):
            seen = set()

            def keep(attr):
                key = attr.group(1)
                if key in seen:
                    return ''
                seen.add(key)
                return attr.group(0)
            return re.sub(r'<attr name="([^"]*)"[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)
        new = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, new, flags=re.S)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
